/*
 * Tests the news reading screen after a real join made through CampaignRepository against
 * OfferWallServer. The screen loads the join's link, and its progress bar climbs to 50% and holds
 * there until the web view is scrolled to the page end. The screen then ends the join and reports
 * the outcome through tv_news_writing, a toast and its activity result. joinNews prepares the
 * user, the stored configuration and the join, open builds the screen from the link and q, and
 * writing and idle move the main looper on until the expected state shows. The cases cover
 * success, an already-rewarded join, expiry by the local timeout and by the server clock, a
 * missing configuration, an unknown join and a missing url.
 */
package kr.welmeto.sdk.feature.news

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kr.welmeto.sdk.R
import kr.welmeto.sdk.WelmeTo
import kr.welmeto.sdk.core.ui.webview.CustomWebView
import kr.welmeto.sdk.data.local.WelmeToSharedPreference
import kr.welmeto.sdk.data.remote.model.config.ConfigurationData
import kr.welmeto.sdk.data.remote.repository.campaign.CampaignRepository
import kr.welmeto.sdk.startOfferwallAs
import kr.welmeto.sdk.waitFor
import offerwall.server.Catalog
import offerwall.server.OfferWallServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NewsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The offer wall is open for [uid] with [config] stored as it stores it; the news campaign 103 is joined. */
    private fun joinNews(uid: String, config: ConfigurationData = Catalog.sample().config): Pair<String, String> {
        startOfferwallAs(uid)
        WelmeToSharedPreference(app).setObject("offerwall_config", config)
        // The request body comes from WelmeTo.config.encrypt(), so startOfferwallAs must run
        // first. The link and q are the ones the server issued for this join.
        val join = runBlocking { CampaignRepository().startJoin("c103", WelmeTo.config.encrypt()) }
        return join.data.link to join.data.q
    }

    /**
     * A null url or q is put as a null extra, which is how the missing-url case is built.
     */
    private fun intent(url: String?, q: String?) =
        Intent(app, NewsActivity::class.java).putExtra(NewsActivity.EXTRA_NEWS_URL, url).putExtra(NewsActivity.EXTRA_JOIN_DATA, q)

    private fun open(url: String?, q: String?): NewsActivity = Robolectric.buildActivity(NewsActivity::class.java, intent(url, q)).setup().get()

    private fun NewsActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()
    /**
     * Waits until the writing line shows exactly the given string resource, not merely any change.
     */
    private fun NewsActivity.writing(expected: Int) =
        waitFor("'${getString(expected)}'") { text(R.id.tv_news_writing).takeIf { it == getString(expected) } }
    private fun NewsActivity.scrollTo(y: Int) = requireViewById<CustomWebView>(R.id.wv_detail).scrollTo(0, y)

    /**
     * Advances the main looper's clock by the given seconds and runs whatever falls due, so timed
     * progress moves without real waiting.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun readingToTheEndEarnsTheReward() {
        val (url, q) = joinNews("reader")
        val news = open(url, q)
        val web = shadowOf(news.requireViewById<CustomWebView>(R.id.wv_detail))
        assertEquals(url, web.lastLoadedUrl)

        waitFor("50%") { news.text(R.id.tv_progress_percent).takeIf { it == "50%" } }
        idle(3) // the bar waits at 50% for the end of the page
        assertEquals("50%", news.text(R.id.tv_progress_percent))
        assertTrue(OfferWallServer.callsTo("ofw/e").isEmpty())

        // In these tests, y 900 counts as reaching the end of the page.
        news.scrollTo(900)
        news.writing(R.string.news_reward_success)
        assertEquals("100%", news.text(R.id.tv_progress_percent))
        // Leaving the end and reaching it again, then idling, must not send a second end call. The
        // list of ofw/e calls stays exactly the one q.
        news.scrollTo(0); news.scrollTo(900); idle(3)
        assertEquals(listOf(q), OfferWallServer.callsTo("ofw/e").map { it.params["q"] })
        assertTrue(OfferWallServer.joinsOf("reader").single().rewardedAt != null)
        assertEquals(Activity.RESULT_OK, shadowOf(news).resultCode)
    }

    @Test
    fun aSecondEndJoinIsAlreadyRewardedAndStillOk() {
        val (url, q) = joinNews("again")
        // Ends the join before the screen exists, so the screen's own end call gets the
        // already-rewarded answer.
        runBlocking { CampaignRepository().endJoin(q, WelmeTo.config.encrypt()) }
        // Only create() runs here, so the scroll happens before the progress starts. The bar is
        // still at 0% until the remaining lifecycle steps run.
        val created = Robolectric.buildActivity(NewsActivity::class.java, intent(url, q)).create()
        created.get().scrollTo(900) // the end is reached before the bar's first half
        assertEquals("0%", created.get().text(R.id.tv_progress_percent))
        val news = created.start().postCreate(null).resume().visible().get()
        news.writing(R.string.already_rewarded)
        // The bar still completes to 100% and the result is RESULT_OK, even though this join
        // earned nothing new.
        assertEquals("100%", news.text(R.id.tv_progress_percent))
        assertEquals("이미 적립된 캠페인입니다.", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(news).resultCode)
    }

    @Test
    fun aLateRewardIsRefused() {
        // A stored news_timeout of 0 makes the screen refuse on its own, and no ofw/e is sent.
        val (url, q) = joinNews("late", Catalog.sample().config.copy(news_timeout = 0))
        val expired = open(url, q)
        expired.scrollTo(900)
        expired.writing(R.string.reward_time_exceeded)
        assertTrue(OfferWallServer.callsTo("ofw/e").isEmpty())

        // Restores the normal timeout so the screen does ask the server. The server clock is then
        // moved ahead, so the refusal comes from the server instead.
        WelmeToSharedPreference(app).setObject("offerwall_config", Catalog.sample().config)
        val start = System.currentTimeMillis()
        OfferWallServer.clock = { start + 6 * 60_000L } // past the server's news_timeout of 5 minutes
        val news = open(url, q)
        news.scrollTo(900)
        news.writing(R.string.reward_time_exceeded)
        assertEquals(1, OfferWallServer.callsTo("ofw/e").size) // asked, and answered 603
        // The refused end leaves the server's join unrewarded.
        assertEquals(null, OfferWallServer.joinsOf("late").single().rewardedAt)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(news).resultCode)
    }

    @Test
    fun withoutAStoredConfigurationTheDefaultsApply() {
        val (url, q) = joinNews("unset")
        // An empty string replaces the stored object. The screen falls back to ConfigurationData()
        // defaults, seen here in the status bar colour and the working progress bar.
        WelmeToSharedPreference(app).setStringData("offerwall_config", "")
        val news = open(url, q)
        assertEquals(Color.parseColor(ConfigurationData().brand_color), news.window.statusBarColor)
        waitFor("50%") { news.text(R.id.tv_progress_percent).takeIf { it == "50%" } }
    }

    @Test
    fun otherCodesFailAndNoUrlCloses() {
        val (url, _) = joinNews("other")
        val news = open(url, "j999") // a join the server does not know: 604
        news.scrollTo(900)
        news.writing(R.string.reward_failed)
        assertEquals("참여 정보를 찾을 수 없습니다.", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(news).resultCode)

        // Without a url, the screen shows the invalid-url toast and finishes whatever q it is
        // given.
        val noUrl = open(null, "j1001")
        assertEquals(app.getString(R.string.news_invalid_url), ShadowToast.getTextOfLatestToast())
        assertTrue(noUrl.isFinishing)
    }
}
