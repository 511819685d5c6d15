// Start example: plays the part of the game's Unity C# scripts outside Unity. It starts the game's
// launcher under Robolectric with the offer-wall server stand-in on loopback, opens the offer wall
// for the user id given on the command line (-Duid=...) as the script would, agrees to the privacy
// notice as a user would, and prints what the offer wall shows. Run only by the README start
// command (Maven profile `start`); it is not one of the tests.
package example

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.dralerio.beatyako.UnityStartActivity
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import kr.dalnelor.WelmeToUnityPlugIn
import kr.welmeto.sdk.R
import kr.welmeto.sdk.feature.campaign.CampaignAdapter
import kr.welmeto.sdk.feature.offerwall.OfferWallActivity
import offerwall.server.Catalog
import offerwall.server.OfferWallServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StartGame {

    @Test
    fun start() {
        // An empty -Duid counts as missing, so the run stops before the server or the game starts.
        val uid = System.getProperty("uid")?.takeIf { it.isNotEmpty() } ?: error("give the user id with -Duid=...")
        // Started before the game so it is already answering when the offer wall asks for its
        // data.
        OfferWallServer.start(Catalog.sample())

        val game = Robolectric.buildActivity(UnityStartActivity::class.java).setup().get()
        // Robolectric does not launch the activity this asks for; it records the intent, which is
        // picked up below and built by hand.
        WelmeToUnityPlugIn.startOfferwall(uid)

        val intent = waitFor { shadowOf(game).nextStartedActivity }
        val offerWall = Robolectric.buildActivity(OfferWallActivity::class.java, intent).setup().get()

        // The privacy notice comes first; agree to it.
        waitFor {
            // The first DialogFragment is taken to be the privacy notice; its button exists only
            // once the fragment's view is made, so this waits.
            offerWall.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
                ?.view?.findViewById<View>(R.id.tv_positive)
        }.performClick()

        // A tab layout with no tabs yet counts as not ready.
        val tabs = waitFor { offerWall.findViewById<TabLayout>(R.id.tl_tabs)?.takeIf { it.tabCount > 0 } }
        // An empty list counts as not loaded, so this waits until the server's campaigns reach the
        // adapter.
        val campaigns = waitFor {
            (offerWall.findViewById<RecyclerView>(R.id.rv_all)?.adapter as? CampaignAdapter)
                ?.currentList?.takeIf { it.isNotEmpty() }
        }

        println("Offer wall: " + offerWall.findViewById<TextView>(R.id.tv_offerwall_title)?.text)
        println("Tabs: " + (0 until tabs.tabCount).joinToString(" | ") { tabs.getTabAt(it)?.text ?: "" })
        // The campaigns were read from rv_all and are printed under the first tab's text.
        println("Campaigns in \"" + tabs.getTabAt(0)?.text + "\":")
        campaigns.forEach { println("  - " + it.title) }
    }

    // Runs the main looper (and the clock) until the value shows up; the server answers on other threads.
    private fun <T> waitFor(value: () -> T?): T {
        // At most 200 rounds of 50 ms on the looper clock and 50 ms of real sleep, about 10 s,
        // before failing.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            // Idling moves only the main looper; the sleep gives the server's threads real time to
            // answer.
            Thread.sleep(50)
        }
        throw AssertionError("the offer wall did not show it in time")
    }
}
