/*
 * Drives the campaign detail screen under Robolectric against OfferWallServer and checks what a
 * CTA tap starts, which server calls it makes, what it writes to the campaign database and which
 * result it returns. Each test starts the offer wall as its own user, opens the screen with a
 * sample-catalog campaign through openDetail and taps with tapCta. waitFor then polls for the
 * asynchronous effects: started activities, database records and the failure dialog.
 * packageBroadcast delivers install and removal broadcasts to the manifest's receiver, and that
 * receiver moves a record between NONE and INSTALLED.
 */
package kr.welmeto.sdk.feature.campaign.detail

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.runBlocking
import kr.welmeto.sdk.R
import kr.welmeto.sdk.data.local.db.Campaign
import kr.welmeto.sdk.data.local.db.CampaignDatabase
import kr.welmeto.sdk.data.local.db.CampaignType
import kr.welmeto.sdk.data.local.db.InstallType
import kr.welmeto.sdk.feature.campaign.CampaignFragment
import kr.welmeto.sdk.feature.campaign.rewardOnServer
import kr.welmeto.sdk.feature.offerwall.AppInstalledReceiver
import kr.welmeto.sdk.startOfferwallAs
import kr.welmeto.sdk.waitFor
import offerwall.server.Catalog
import offerwall.server.OfferWallServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CampaignDetailTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use asks CampaignDatabase for its database
     * again instead of keeping one from construction.
     */
    private val dao get() = CampaignDatabase.getDatabase(app).campaignDao()

    /** The database outlives each test (CampaignDatabase keeps its instance): forget the campaigns used here. */
    @Before
    fun clearRecords() = runBlocking { dao.deleteCampaign(101); dao.deleteCampaign(104) }

    /**
     * Blocks until the dao answers and returns null while no record exists. The lambdas passed to
     * waitFor in this file return null until the awaited state appears.
     */
    private fun record(id: Long): Campaign? = runBlocking { dao.getCampaign(id) }

    /** The detail screen for a campaign of the sample catalog, as the list hands it over (with its q). */
    private fun openDetail(id: Long, q: String = "c$id"): CampaignDetailActivity {
        // first throws if the id is not in the sample catalog. The copy replaces the catalog's q,
        // so with the default, 101 gives "c101", which the CPI test later finds as the q parameter
        // of ofw/s.
        val campaign = Catalog.sample().campaigns.first { it.id == id }.copy(q = q)
        val intent = Intent(app, CampaignDetailActivity::class.java).putExtra(CampaignDetailActivity.EXTRA_CAMPAIGN, campaign)
        // setup() takes the activity through its lifecycle to a visible, resumed screen before the
        // test taps anything.
        return Robolectric.buildActivity(CampaignDetailActivity::class.java, intent).setup().get()
    }

    /**
     * The !! fails the test if the layout has no tv_cta.
     */
    private fun tapCta(detail: Activity) = detail.findViewById<View>(R.id.tv_cta)!!.performClick()

    /** The system's package broadcast, delivered as a broadcast to the receivers the manifest declares for it. */
    private fun packageBroadcast(action: String, bundle: String) {
        val intent = Intent(action, Uri.parse("package:$bundle"))
        // Lists the receivers the package manager resolves for this intent. The assertion fails
        // the test unless AppInstalledReceiver is the only one declared for the action.
        val receivers = app.packageManager.queryBroadcastReceivers(intent, 0).map { it.activityInfo.name }
        assertEquals(listOf(AppInstalledReceiver::class.java.name), receivers)
        // The intent carries package: data, so the filter must accept that scheme. Without it, the
        // filter would not match and the broadcast would not arrive.
        val filter = IntentFilter(action).apply { addDataScheme("package") }
        // Each call registers a fresh receiver built with its no-argument constructor. Receivers
        // from earlier calls stay registered, but each filter matches only its own action.
        receivers.forEach { app.registerReceiver(Class.forName(it).getDeclaredConstructor().newInstance() as BroadcastReceiver, filter) }
        app.sendBroadcast(intent)
    }

    /** The text of the failure dialog's reason once the screen shows it; its button closes the screen. */
    private fun dialogReason(detail: CampaignDetailActivity): String {
        val dialog = waitFor("the dialog") {
            detail.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.view
        }
        // The reason is read first, and only then is the positive button clicked. The caller gets
        // the text even though the click closes the screen.
        return dialog.findViewById<TextView>(R.id.tv_dialog_reason)!!.text.toString()
            .also { dialog.findViewById<View>(R.id.tv_failure_positive)!!.performClick() }
    }

    /**
     * The first tap joins, sending ofw/s with the list's q, opens the store link and stores a CPI
     * record whose q is the server's join id j1001. A later tap before installing only reopens the
     * link. Once the install broadcast marks the record INSTALLED, a tap ends the join with that
     * j1001, shows the success dialog, returns RESULT_OK and deletes the record.
     */
    @Test
    fun cpiJoinOpensTheLinkAndEndsWithSuccessOnceInstalled() {
        startOfferwallAs("u-cpi")
        val detail = openDetail(101)

        tapCta(detail)
        // nextStartedActivity consumes the intent it returns, so the second tap's link can be read
        // again below.
        val link = waitFor("the store link") { shadowOf(detail).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("market://details?id=com.example.beatrunner", link.dataString)
        assertEquals("c101", OfferWallServer.callsTo("ofw/s").single().params["q"])
        val joined = waitFor("the CPI record") { record(101) }
        assertEquals(listOf("com.example.beatrunner", CampaignType.CPI, InstallType.NONE, "j1001"),
            listOf(joined.bundle, joined.campaignType, joined.installType, joined.q))

        // Not installed yet: the CTA opens the link again, without a new join.
        tapCta(detail)
        assertEquals(link.dataString, waitFor("the link again") { shadowOf(detail).nextStartedActivity }.dataString)
        assertEquals(1, OfferWallServer.callsTo("ofw/s").size)

        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.beatrunner")
        // The receiver updates the record asynchronously, so the test waits for INSTALLED rather
        // than reading it once.
        waitFor("the record marked installed") { record(101)?.takeIf { it.installType == InstallType.INSTALLED } }

        tapCta(detail)
        assertEquals(detail.getString(R.string.success_campaign), dialogReason(detail))
        assertEquals("j1001", OfferWallServer.callsTo("ofw/e").single().params["q"])
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        assertTrue(detail.isFinishing)
        // waitFor needs a non-null value, so the record's absence is turned into true.
        waitFor("the record deleted") { if (record(101) == null) true else null }
    }

    /**
     * c101 is rewarded on the server before the screen opens. The tap then gets code 601, which
     * closes the screen with RESULT_OK and no store link.
     */
    @Test
    fun serverCodesAreShownAndAlreadyRewardedReturnsOk() {
        startOfferwallAs("u-6xx")
        rewardOnServer("c101")

        val rewarded = openDetail(101)
        tapCta(rewarded)
        assertEquals("이미 참여한 캠페인입니다.", dialogReason(rewarded)) // 601
        assertEquals(Activity.RESULT_OK, shadowOf(rewarded).resultCode)
        assertTrue(rewarded.isFinishing)
        assertNull(shadowOf(rewarded).nextStartedActivity)
        assertNull(record(101))

        // Other 600-range codes show the server's message but return no result.
        val unknown = openDetail(104, q = "gone")
        tapCta(unknown)
        assertEquals("존재하지 않는 캠페인입니다.", dialogReason(unknown)) // 604
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unknown).resultCode)
        assertNull(record(104))
    }

    @Test
    fun cpeInstallLaunchesTheAppAndRemovalResetsTheRecord() {
        // Registers a launcher activity for the game, so a launch intent for its package can be
        // resolved once the install broadcast arrives.
        val game = ComponentName("com.example.beatquest", "com.example.beatquest.MainActivity")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(game)
            addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        startOfferwallAs("u-cpe")
        val detail = openDetail(104)
        tapCta(detail)
        assertEquals(Intent.ACTION_VIEW, waitFor("the store link") { shadowOf(detail).nextStartedActivity }.action)
        waitFor("the CPE record") { record(104)?.takeIf { it.campaignType == CampaignType.CPE } }
        // A CPE join records START_JOIN_SUCCESS as the screen's result right after the store link
        // opens.
        assertEquals(CampaignFragment.START_JOIN_SUCCESS, shadowOf(detail).resultCode)

        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.beatquest")
        // The launch comes from the application context, not the detail screen, so it is read from
        // the application's shadow.
        val launched = waitFor("the app launched") { shadowOf(app).nextStartedActivity }
        assertEquals(game, launched.component)
        // Read without waiting, so the test relies on the record being INSTALLED no later than the
        // launch.
        assertEquals(InstallType.INSTALLED, record(104)?.installType)

        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.beatquest")
        waitFor("the record reset") { record(104)?.takeIf { it.installType == InstallType.NONE } }
    }
}
