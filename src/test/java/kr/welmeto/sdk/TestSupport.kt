package kr.welmeto.sdk

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.dralerio.beatyako.UnityStartActivity
import java.time.Duration
import kr.dalnelor.WelmeToUnityPlugIn
import kr.welmeto.sdk.data.local.WelmeToSharedPreference
import offerwall.server.Catalog
import offerwall.server.OfferWallServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (and its clock) until [value] gives non-null; the server answers on other threads. */
internal fun <T> waitFor(what: String = "the expected state", value: () -> T?): T {
    // Up to 200 rounds run: 10 s of looper time and at least 4 s of real sleep before giving up.
    repeat(200) {
        // Advancing the looper clock also runs delayed posts due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        value()?.let { return it }
        // The real sleep gives the server's threads time to answer.
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}

/**
 * The game's way in: the server stand-in serves [catalog], the launcher runs, and the Unity script calls
 * WelmeToUnityPlugIn.startOfferwall(uid). Returns the game activity and the intent it started for the offer
 * wall (WelmeTo.config is then set up for [uid]). With [agreed], the privacy notice counts as accepted.
 */
internal fun startOfferwallAs(
    uid: String,
    catalog: Catalog = Catalog.sample(),
    agreed: Boolean = true,
): Pair<UnityStartActivity, Intent> {
    OfferWallServer.start(catalog)
    // This is set before the game starts, so the first open already sees it.
    WelmeToSharedPreference(RuntimeEnvironment.getApplication()).isPrivacyAgreed = agreed
    val game = Robolectric.buildActivity(UnityStartActivity::class.java).setup().get()
    WelmeToUnityPlugIn.startOfferwall(uid)
    // The wall is not launched here. The test reads the intent the game asked for and starts it
    // itself.
    return game to waitFor("the offer wall intent") { shadowOf(game).nextStartedActivity }
}
