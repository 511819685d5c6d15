/*
 * Opens OfferWallActivity from the intent that the game's startOfferwall call produces, and checks
 * what it shows and does: tabs and header from the server's configuration, the privacy notice,
 * failure dialogs, the fallback brand colour and the path without an advertising id. Dialogs and
 * tabs appear only after network replies on other threads, so the helpers poll with waitFor
 * instead of reading views at once. restore brings back Play services and the server URL property,
 * which two tests change. Server calls are counted per path with OfferWallServer.callsTo, so tests
 * can check when a request is or is not sent.
 */
package kr.welmeto.sdk

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dralerio.beatyako.UnityStartActivity
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.tabs.TabLayout
import kr.dalnelor.WelmeToUnityPlugIn
import kr.welmeto.sdk.data.local.WelmeToSharedPreference
import kr.welmeto.sdk.data.remote.model.config.ConfigurationData
import kr.welmeto.sdk.feature.offerwall.AppInstalledReceiverApi26
import kr.welmeto.sdk.feature.offerwall.OfferWallActivity
import kr.welmeto.sdk.feature.service.ServiceActivity
import offerwall.server.Catalog
import offerwall.server.OfferWallServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J2: the offer wall opened by the game's script, as OfferWallActivity shows it. */
@RunWith(RobolectricTestRunner::class)
class OfferWallTest {

    @After
    fun restore() {
        AdvertisingIdClient.playServicesAvailable = true
        System.setProperty("welmeto.server.url", OfferWallServer.url)
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(OfferWallActivity::class.java, intent).setup().get()

    private fun dialogView(wall: OfferWallActivity, id: Int): TextView = waitFor("a dialog") {
        // Looks in every DialogFragment, since the screen may show either the notice or a failure
        // dialog, and takes the first one that holds the view id.
        wall.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .firstNotNullOfOrNull { it.view?.findViewById<TextView>(id) }
    }

    private fun tabs(wall: OfferWallActivity) = waitFor("the tabs") {
        // Gives null until the tab layout has at least one tab, so waitFor keeps polling while the
        // categories load.
        wall.findViewById<TabLayout>(R.id.tl_tabs)?.takeIf { it.tabCount > 0 }
    }.let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    /**
     * Lists the AppInstalledReceiverApi26 receivers registered on the application, so a test can
     * see them come and go with the screen.
     */
    private fun installReceivers() = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
        .filter { it.broadcastReceiver is AppInstalledReceiverApi26 }

    @Test
    fun opensWithTheServersTitleAndOneTabPerCategory() {
        val (_, intent) = startOfferwallAs("user1")
        // The controller is kept so that the activity can be destroyed later and the receivers'
        // removal checked.
        val controller = Robolectric.buildActivity(OfferWallActivity::class.java, intent).setup()
        val wall = controller.get()

        assertEquals(listOf("참여하기", "뉴스"), tabs(wall))
        assertEquals("비트야코 포인트", wall.findViewById<TextView>(R.id.tv_offerwall_title)!!.text.toString())
        // The header background is expected to be a ColorDrawable in the configured brand colour.
        assertEquals(Color.parseColor("#3396ff"), (wall.findViewById<View>(R.id.cl_header)!!.background as ColorDrawable).color)
        val prefs = WelmeToSharedPreference(wall)
        // The configuration and the uid are also expected in shared preferences, under
        // offerwall_config and uid.
        assertEquals("비트야코 포인트", prefs.getObject<ConfigurationData>("offerwall_config")?.main_title)
        assertEquals("user1", prefs.getStringData("uid"))
        // Exactly one ofw/c call is expected, carrying the user id as u_id.
        assertEquals("user1", OfferWallServer.callsTo("ofw/c").single().params["u_id"])

        wall.findViewById<View>(R.id.iv_service)!!.performClick()
        assertEquals(ServiceActivity::class.java.name, shadowOf(wall).nextStartedActivity.component?.className)
        // The install receiver is registered while the screen lives and is gone after destroy.
        assertTrue(installReceivers().isNotEmpty())
        wall.findViewById<View>(R.id.iv_close)!!.performClick()
        assertTrue(wall.isFinishing)
        controller.destroy()
        assertTrue(installReceivers().isEmpty())
    }

    @Test
    fun privacyNoticeComesFirstUntilAgreedAndRefusingCloses() {
        val (_, intent) = startOfferwallAs("user2", agreed = false)

        // Declining the notice finishes the screen without loading anything, as the final count of
        // ofw/c calls shows.
        val refused = open(intent)
        dialogView(refused, R.id.tv_negative).performClick()
        assertTrue(refused.isFinishing)

        val agreed = open(intent)
        dialogView(agreed, R.id.tv_positive).performClick()
        assertEquals(2, tabs(agreed).size)

        // Once accepted, the agreement persists, so a third screen skips the dialog and loads its
        // tabs directly.
        val again = open(intent)
        assertEquals(2, tabs(again).size)
        assertTrue(again.supportFragmentManager.fragments.none { it is DialogFragment })
        // Two loads: one for the screen that accepted and one for the third; the refused screen
        // adds none.
        assertEquals(2, OfferWallServer.callsTo("ofw/c").size) // none while refused
    }

    @Test
    fun aRecreatedScreenShowsEachDialogOnceAndItStillWorks() {
        val (_, intent) = startOfferwallAs("user6", agreed = false)
        // The first round recreates the screen over the privacy notice, the second over the
        // network failure dialog with the server stopped.
        for (serverUp in listOf(true, false)) {
            if (!serverUp) OfferWallServer.shutdown()
            val controller = Robolectric.buildActivity(OfferWallActivity::class.java, intent).setup()
            dialogView(controller.get(), if (serverUp) R.id.tv_positive else R.id.tv_failure_positive)
            controller.recreate() // as on rotation: the shown dialog is restored with the screen
            val wall = controller.get()
            // singleOrNull gives null if recreation left two dialogs, so the wait would time out;
            // the view check waits until the restored dialog has its view.
            val shown = waitFor("one dialog") {
                wall.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull()?.takeIf { it.view != null }
            }
            if (serverUp) {
                shown.requireView().findViewById<View>(R.id.tv_positive)!!.performClick()
                assertEquals(2, tabs(wall).size)
            } else {
                assertEquals(wall.getString(R.string.check_network_state), dialogView(wall, R.id.tv_dialog_reason).text.toString())
                shown.requireView().findViewById<View>(R.id.tv_failure_positive)!!.performClick()
                assertTrue(wall.isFinishing)
            }
        }
    }

    @Test
    fun aBrandColourThatDoesNotParseGivesWayToTheDefault() {
        // An empty brand_color is served, which cannot be parsed as a colour.
        val (_, intent) = startOfferwallAs("user7", Catalog.sample().let { it.copy(config = it.config.copy(brand_color = "")) })
        val wall = open(intent)
        assertEquals(2, tabs(wall).size)
        // The header falls back to the default ConfigurationData colour, and the stored
        // configuration holds that default instead of the empty string.
        assertEquals(Color.parseColor(ConfigurationData().brand_color), (wall.findViewById<View>(R.id.cl_header)!!.background as ColorDrawable).color)
        assertEquals(ConfigurationData().brand_color, WelmeToSharedPreference(wall).getObject<ConfigurationData>("offerwall_config")?.brand_color)
    }

    @Test
    fun serverRefusalShowsItsMessageAndTheButtonCloses() {
        val (_, intent) = startOfferwallAs("user3", Catalog.sample().copy(appId = "9999"))
        val wall = open(intent)

        // The dialog shows the server's own message for the unregistered app id.
        assertEquals("등록되지 않은 앱입니다.", dialogView(wall, R.id.tv_dialog_reason).text.toString())
        dialogView(wall, R.id.tv_failure_positive).performClick()
        assertTrue(wall.isFinishing)
    }

    @Test
    fun serverDownAndUnknownHostEachShowTheirMessage() {
        val (_, intent) = startOfferwallAs("user4")

        OfferWallServer.shutdown()
        val down = open(intent)
        // A stopped server gives the check_network_state text.
        assertEquals(down.getString(R.string.check_network_state), dialogView(down, R.id.tv_dialog_reason).text.toString())

        // A host under the reserved .invalid domain never resolves, which takes the unknown-host
        // path and its check_internet text.
        System.setProperty("welmeto.server.url", "http://offerwall.invalid/")
        val offline = open(intent)
        assertEquals(offline.getString(R.string.check_internet), dialogView(offline, R.id.tv_dialog_reason).text.toString())
    }

    @Test
    fun noAdvertisingIdShowsToastAndOpensNothing() {
        // The game activity is built directly rather than through startOfferwallAs, so that the
        // advertising id can be made to fail before startOfferwall runs.
        OfferWallServer.start(Catalog.sample())
        val game = Robolectric.buildActivity(UnityStartActivity::class.java).setup().get()
        AdvertisingIdClient.playServicesAvailable = false

        WelmeToUnityPlugIn.startOfferwall("user5")

        assertEquals(game.getString(R.string.no_gaid), waitFor("the toast") { ShadowToast.getTextOfLatestToast() })
        // No activity is started, so the offer wall never opens.
        assertNull(shadowOf(game).nextStartedActivity)
    }
}
