/*
 * Calls WelmeToUnityPlugIn.getParticipation through the ApiInterface callback and checks the code
 * and message it answers against the local OfferWallServer, then checks that enableLogTrace makes
 * the SDK's HTTP log lines appear. The participation helper turns the callback into a return value
 * by polling the main looper with waitFor. restore undoes the three global switches the tests
 * change, so later tests see Play services available and logging off.
 */
package kr.dalnelor

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kr.welmeto.sdk.ApiInterface
import kr.welmeto.sdk.WelmeTo
import kr.welmeto.sdk.core.common.util.LogUtil
import kr.welmeto.sdk.data.remote.model.campaign.ParticipationItem
import kr.welmeto.sdk.data.remote.repository.campaign.CampaignRepository
import kr.welmeto.sdk.startOfferwallAs
import kr.welmeto.sdk.waitFor
import offerwall.server.Catalog
import offerwall.server.OfferWallServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** J10 and J11: the game's calls to getParticipation and enableLogTrace. */
@RunWith(RobolectricTestRunner::class)
class WelmeToUnityPlugInTest {

    @After
    fun restore() {
        AdvertisingIdClient.playServicesAvailable = true
        LogUtil.logEnable = false
        LogUtil.logLevel = LogUtil.VERBOSE
    }

    private fun participation(uid: String): Pair<Int, String> {
        var answer: Pair<Int, String>? = null
        WelmeToUnityPlugIn.getParticipation(uid, object : ApiInterface {
            override fun onResponse(code: Int, message: String) {
                // The callback may come after getParticipation returns, so the answer is kept here
                // and picked up by waitFor.
                answer = code to message
            }
        })
        return waitFor("onResponse") { answer }
    }

    @Test
    fun participationAnswersZeroWithBothJoinsAsJson() {
        startOfferwallAs("user1")
        // Two joins are started for the same user before asking, so the reply is expected to hold
        // two items.
        runBlocking { listOf("c101", "c103").forEach { CampaignRepository().startJoin(it, WelmeTo.config.encrypt()) } }

        val (code, json) = participation("user1")

        assertEquals(0, code)
        val items = Json.decodeFromString(ListSerializer(ParticipationItem.serializer()), json)
        // The later join comes first: c103 with tx 1002 ahead of c101 with tx 1001.
        assertEquals(listOf(103L to 1002L, 101L to 1001L), items.map { it.ad_id to it.tx_id })
    }

    @Test
    fun failuresAnswerTheServersCodeOrMinusOne() {
        startOfferwallAs("user2", Catalog.sample().copy(appId = "9999"))
        // An app id the server does not know yields its UNKNOWN_APP code together with the
        // server's own message.
        assertEquals(OfferWallServer.UNKNOWN_APP to "등록되지 않은 앱입니다.", participation("user2"))

        OfferWallServer.shutdown()
        // With the server stopped the code is -1; the message is not checked here.
        assertEquals(-1, participation("user2").first)

        AdvertisingIdClient.playServicesAvailable = false
        // Without an advertising id the answer is -1 with the SDK's own message, before any
        // request is made.
        assertEquals(-1 to "광고 ID를 가져오지 못했습니다.", participation("user2"))
    }

    @Test
    fun logTraceTurnsOnLogUtilDebugLines() {
        startOfferwallAs("user3")
        val httpLog = "WelmeTo-${WelmeTo.sdkVersion}-Retrofit" // LogUtil.d of the SDK's HTTP logging

        participation("user3")
        // Before enableLogTrace, nothing is logged under the HTTP tag.
        assertTrue(ShadowLog.getLogsForTag(httpLog).isEmpty())

        WelmeToUnityPlugIn.enableLogTrace()
        participation("user3")
        assertTrue(ShadowLog.getLogsForTag(httpLog).any { it.msg.contains("ofw/el") })
    }
}
