/*
 * Points UrlPinger at a local MockWebServer and checks which paths it requests and what text
 * requestUrl returns for a reply or for a refused connection. Each test enqueues one response per
 * expected request, and the server is shut down after every test.
 */
package com.tnkfactory.ad.pub.beacon

import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlPingerTest {
    private val server = MockWebServer().apply { start() }
    private val base = "http://127.0.0.1:${server.port}/"

    @After
    fun stop() = server.shutdown()

    @Test
    fun pingAllRequestsEachUrlWithErrorCodeZero() {
        repeat(2) { server.enqueue(MockResponse()) }
        UrlPinger.getInstance().pingAll(arrayListOf("${base}imp?e=[ERRORCODE]", "${base}click"))
        val paths = List(2) { server.takeRequest(10, TimeUnit.SECONDS)?.path }
        // Compared as a set, since pingAll's two requests may arrive in either order; [ERRORCODE]
        // is replaced by 0.
        assertEquals(setOf("/imp?e=0", "/click"), paths.toSet())
    }

    @Test
    fun requestUrlNamesTheResponseCodeOrTheFailure() {
        server.enqueue(MockResponse())
        // Every [ERRORCODE] in the URL is replaced by the given code, here 42 in both places.
        assertEquals("HTTP ResponseCode : 200", UrlPinger.requestUrl("${base}t?a=[ERRORCODE]&b=[ERRORCODE]", 42))
        assertEquals("/t?a=42&b=42", server.takeRequest(10, TimeUnit.SECONDS)?.path)

        // Binding port 0 and closing the socket at once gives a free port with no listener, so the
        // connection is expected to be refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val result = UrlPinger.requestUrl("http://127.0.0.1:$closedPort/t", 0)
        // The result itself is the assertion message, so a failure shows what requestUrl returned.
        assertTrue(result, result.startsWith("java.net.ConnectException"))
    }
}
