/*
 * Runs UnityStartActivity under Robolectric with a chosen "unity" extra and checks two things: the
 * command line handed to its UnityPlayer view, and the touch bridge that reports to a named Unity
 * receiver. startGame builds the launcher through setup and returns the first child of the content
 * view, so both tests rely on the player being that child. The touch test clears
 * UnityPlayer.sentMessages before creating the bridge, so only the bridge's own ready message is
 * counted.
 */
package com.dralerio.beatyako

import android.content.Intent
import android.view.MotionEvent
import android.view.ViewGroup
import com.dralerio.androidnativeinput.AndroidNativeTouch
import com.unity3d.player.UnityPlayer
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class UnityStartActivityTest {

    /** Starts the launcher with [commandLine] as the intent's "unity" extra; returns its player view. */
    private fun startGame(commandLine: String?): UnityPlayer {
        val intent = Intent(RuntimeEnvironment.getApplication(), UnityStartActivity::class.java)
            .putExtra("unity", commandLine)
        val game = Robolectric.buildActivity(UnityStartActivity::class.java, intent).setup().get()
        // The !! and the cast make the test fail at once if the content view is empty or its first
        // child is not the player.
        return game.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as UnityPlayer
    }

    @Test
    fun commandLineGetsForceGles31OnlyOnSamsungSmA32Models() {
        // Only manufacturer Samsung together with model SM-A325F gets the flag appended; the later
        // pairs change one of the two and expect the command line unchanged.
        ShadowBuild.setManufacturer("Samsung")
        ShadowBuild.setModel("SM-A325F")
        assertEquals("-screen-fullscreen 1 -force-gles31", startGame("-screen-fullscreen 1").commandLine)
        // With no extra, the flag stands alone with no leading space.
        assertEquals("-force-gles31", startGame(null).commandLine)

        ShadowBuild.setModel("SM-A525F")
        assertEquals("-screen-fullscreen 1", startGame("-screen-fullscreen 1").commandLine)
        ShadowBuild.setManufacturer("Google")
        ShadowBuild.setModel("SM-A325F")
        assertEquals("-screen-fullscreen 1", startGame("-screen-fullscreen 1").commandLine)
    }

    @Test
    fun nativeTouchSaysOnReadyAndReturnsDownMoveAndUpOnce() {
        val player = startGame(null)
        // Cleared here so that single() below sees only the message sent by createInstance.
        UnityPlayer.sentMessages.clear()
        val touch = AndroidNativeTouch.createInstance("TouchReceiver", false)
        assertEquals(listOf("TouchReceiver", "OnReady", touch.VERSION), UnityPlayer.sentMessages.single().toList())

        for ((action, x) in listOf(
            MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 20f,
            MotionEvent.ACTION_CANCEL to 25f, MotionEvent.ACTION_UP to 30f,
        )) {
            // Each event has down time 100 and event time 100 plus x, so the four events come in
            // rising time order.
            player.dispatchTouchEvent(MotionEvent.obtain(100, 100 + x.toLong(), action, x, 5f, 0))
        }

        val events = JSONArray(touch.read())
        // The cancel event is expected to be left out, so three events remain, numbered 0 to 2 by
        // eventId.
        assertEquals(3, events.length())
        for ((i, expected) in listOf(MotionEvent.ACTION_DOWN to 10.0, MotionEvent.ACTION_MOVE to 20.0,
                MotionEvent.ACTION_UP to 30.0).withIndex()) {
            val event = events.getJSONObject(i)
            assertEquals(i, event.getInt("eventId"))
            assertEquals(expected.first, event.getInt("action"))
            assertEquals(expected.second, event.getDouble("x"), 0.0)
            assertEquals(5.0, event.getDouble("y"), 0.0)
        }
        // A second read gives an empty array, so read hands each event over once.
        assertEquals("[]", touch.read())
    }
}
