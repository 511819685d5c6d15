/*
 * Opens the offer wall's first tab on a catalog built here and checks the campaign list that
 * CampaignFragment shows: which rows pass, their view holders, point text, impression and click
 * trackers, sorting, sub-category chips, routing by move_to and the already-participated case. A
 * list change is detected by the RecyclerView getting a new adapter object, so the waits compare
 * adapters by identity. OfferWallServer records tracker hits and calls by path, and the assertions
 * read them after the UI has settled.
 */
package kr.welmeto.sdk.feature.campaign

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import kr.welmeto.sdk.R
import kr.welmeto.sdk.WelmeTo
import kr.welmeto.sdk.data.local.db.CampaignType
import kr.welmeto.sdk.data.remote.Retrofit
import kr.welmeto.sdk.data.remote.model.campaign.CampaignData
import kr.welmeto.sdk.data.remote.model.config.Category
import kr.welmeto.sdk.data.remote.model.config.ConfigurationData
import kr.welmeto.sdk.data.remote.model.config.SubCategory
import kr.welmeto.sdk.feature.campaign.detail.CampaignDetailActivity
import kr.welmeto.sdk.feature.campaign.viewtype.CardViewHolder
import kr.welmeto.sdk.feature.campaign.viewtype.IconViewHolder
import kr.welmeto.sdk.feature.news.NewsActivity
import kr.welmeto.sdk.feature.offerwall.OfferWallActivity
import kr.welmeto.sdk.startOfferwallAs
import kr.welmeto.sdk.waitFor
import offerwall.server.Catalog
import offerwall.server.OfferWallServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Ends a join on the server as a finished participation would, so the campaign counts as completed. */
internal fun rewardOnServer(q: String) = runBlocking {
    // Starts a join for campaign key q and ends it with the join key the server returns, both with
    // WelmeTo.config's encrypted data and user agent; that config must be set up first, so it is
    // called after the offer wall has opened.
    val api = Retrofit.apiService
    val join = api.startJoin(q, WelmeTo.config.encrypt(), WelmeTo.config.userAgent)
    // An endJoin result of 0 is expected.
    assertEquals(0, api.endJoin(join.data.q, WelmeTo.config.encrypt(), WelmeTo.config.userAgent).result)
}

@RunWith(RobolectricTestRunner::class)
class CampaignFragmentTest {

    /**
     * Each campaign gets impression and click tracker paths named by its id, so tests can tell
     * which rows sent them.
     */
    private fun campaign(id: Long, type: CampaignType, moveTo: Int, price: Double, title: String, image: String = "") =
        CampaignData(
            id = id, category = 1, type = type.code, move_to = moveTo, u_price = price, title = title, image = image,
            type_message = "광고", imp_trackers = arrayListOf("t/imp/$id"), clk_trackers = arrayListOf("t/clk/$id"),
        )

    /** One tab in card style: three campaigns to show and one bad row of each kind. */
    private val catalog = Catalog(
        config = ConfigurationData(pnt_unit = "P", ui_style = 1, category = listOf(Category(1, "전체", arrayListOf()))),
        campaigns = listOf(
            campaign(1, CampaignType.CPI, 1, 1500.0, "앱 설치", image = "img/1.png"),
            campaign(2, CampaignType.NEWS, 2, 50.0, "뉴스 읽기"),
            campaign(3, CampaignType.CPC, 3, 300.0, "페이지 방문"),
            campaign(4, CampaignType.CPI, 1, 900.0, "알 수 없는 유형").copy(type = 99),
            campaign(5, CampaignType.CPI, 1, 0.0, "가격 없음"),
            campaign(6, CampaignType.CPI, 1, 900.0, ""),
            campaign(7, CampaignType.CPI, 4, 900.0, "이동 없음"),
        ),
    )

    /** The game opens the offer wall; the first tab's CampaignFragment shows its list. */
    private fun openFirstTab(uid: String, catalog: Catalog = this.catalog): Pair<OfferWallActivity, RecyclerView> {
        // startOfferwallAs gives the intent the game started; the activity is then built from it
        // here.
        val intent = startOfferwallAs(uid, catalog).second
        val wall = Robolectric.buildActivity(OfferWallActivity::class.java, intent).setup().get()
        return wall to waitFor("the first tab's campaigns") {
            // Waits for a non-empty adapter, since the list only arrives after the server's reply.
            wall.findViewById<RecyclerView>(R.id.rv_all)?.takeIf { it.adapter?.itemCount ?: 0 > 0 }
        }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun titles(rv: RecyclerView) = (rv.adapter as CampaignAdapter).currentList.map { it.title }

    private fun holder(rv: RecyclerView, position: Int): RecyclerView.ViewHolder = waitFor("row $position") {
        // When the row is not laid out yet, the scroll brings it into view for the next poll; the
        // also block runs on null and still gives null, so the wait goes on.
        rv.findViewHolderForAdapterPosition(position) ?: null.also { rv.scrollToPosition(position) }
    }

    /** Lets scrolls and requests in flight end. */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }

    @Test
    fun categoryShowsValidCampaignsAsCardOrIconRowsAndSendsImpressionsOnce() {
        val (wall, rv) = openFirstTab("u-list")

        // Rows 4 to 7 are left out: type 99, price 0, an empty title and move_to 4 each make a
        // campaign invalid, so three of seven remain and tv_total reads 3.
        assertEquals(listOf("앱 설치", "뉴스 읽기", "페이지 방문"), titles(rv))
        assertEquals("3", wall.text(R.id.tv_total))
        val card = holder(rv, 0)
        assertTrue(card is CardViewHolder)
        assertEquals("앱 설치", card.itemView.text(R.id.tv_news_title))
        // 1500.0 with pnt_unit P is written as 1,500 P: thousands grouped, no decimals.
        assertEquals("1,500 P", card.itemView.text(R.id.tv_news_point))
        assertTrue(holder(rv, 1) is IconViewHolder) // card style without an image
        assertEquals(View.GONE, wall.findViewById<View>(R.id.rv_sub_category)!!.visibility) // no sub-categories

        // The rows on screen send their impression trackers once, also after a later scroll stops.
        waitFor("the impressions") { OfferWallServer.trackerHits.takeIf { "t/imp/1" in it } }
        // Scrolling to the last row sends its impression once the scroll stops.
        rv.smoothScrollToPosition(2)
        waitFor("the last row's impression") { OfferWallServer.trackerHits.takeIf { "t/imp/3" in it } }
        rv.smoothScrollToPosition(0)
        settle()
        // Scrolling back shows rows 0 and 1 again; exactly three hits in all shows that none was
        // sent twice.
        assertEquals(listOf("t/imp/1", "t/imp/2", "t/imp/3"), OfferWallServer.trackerHits.sorted())
    }

    @Test
    fun pointsShowWhereTheLocaleWritesADecimalComma() {
        val locale = Locale.getDefault()
        // With a German default locale, where the decimal mark is a comma, the point text is still
        // expected as 1,500 P.
        Locale.setDefault(Locale.GERMANY)
        try {
            val (_, rv) = openFirstTab("u-comma")
            assertEquals("1,500 P", holder(rv, 0).itemView.text(R.id.tv_news_point))
        } finally {
            // Restored in finally so that the changed locale cannot leak into later tests.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun sortCyclesThroughPriceHighPriceLowAndDefault() {
        val (wall, rv) = openFirstTab("u-sort")
        // The list starts in default order.
        assertEquals(wall.getString(R.string.default_sort_title), wall.text(R.id.tv_sort_title))

        val steps = listOf(
            R.string.reward_high_sort_title to listOf("앱 설치", "페이지 방문", "뉴스 읽기"),
            R.string.reward_low_sort_title to listOf("뉴스 읽기", "페이지 방문", "앱 설치"),
            R.string.default_sort_title to listOf("앱 설치", "뉴스 읽기", "페이지 방문"),
        )
        // Each click on cl_sort moves to the next step: high reward (1500, 300, 50), then low
        // reward (50, 300, 1500), then default order again.
        for ((title, order) in steps) {
            val before = rv.adapter
            wall.findViewById<View>(R.id.cl_sort)!!.performClick()
            assertEquals(wall.getString(title), wall.text(R.id.tv_sort_title))
            // The title changes at once, but the list only once a new adapter is set, so the wait
            // compares adapter identity.
            waitFor("the list sorted by ${wall.getString(title)}") { rv.adapter.takeIf { it !== before } }
            assertEquals(order, titles(rv))
        }
    }

    @Test
    fun tapRoutesByMoveToAfterTheParticipationCheck() {
        val (wall, rv) = openFirstTab("u-tap")
        val url = OfferWallServer.url

        holder(rv, 0).itemView.performClick()
        // move_to 1 opens CampaignDetailActivity with the whole CampaignData as a serializable
        // extra.
        val detail = waitFor("the detail screen") { shadowOf(wall).nextStartedActivity }
        assertEquals(CampaignDetailActivity::class.java.name, detail.component?.className)
        @Suppress("DEPRECATION")
        assertEquals(1L, (detail.getSerializableExtra(CampaignDetailActivity.EXTRA_CAMPAIGN) as CampaignData).id)
        waitFor("the click tracker") { OfferWallServer.trackerHits.takeIf { "t/clk/1" in it } }

        // Coming back with RESULT_OK loads the list again.
        val shown = rv.adapter
        // RESULT_OK from the detail screen makes the list load again, which is the second ofw/r
        // call.
        shadowOf(wall).receiveResult(detail, Activity.RESULT_OK, null)
        waitFor("the list reloaded") { rv.adapter.takeIf { it !== shown } }
        assertEquals(2, OfferWallServer.callsTo("ofw/r").size)

        holder(rv, 1).itemView.performClick()
        val news = waitFor("the news screen") { shadowOf(wall).nextStartedActivity }
        assertEquals(NewsActivity::class.java.name, news.component?.className)
        // move_to 2 opens NewsActivity with the server's news URL and the join data j1001, after a
        // start call (ofw/s) with q c2.
        assertEquals("${url}news/2", news.getStringExtra(NewsActivity.EXTRA_NEWS_URL))
        assertEquals("j1001", news.getStringExtra(NewsActivity.EXTRA_JOIN_DATA))
        assertEquals("c2", OfferWallServer.callsTo("ofw/s").single().params["q"])

        holder(rv, 2).itemView.performClick()
        val browser = waitFor("the browser") { shadowOf(wall).nextStartedActivity }
        // move_to 3 opens the landing page with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("${url}landing/3", browser.dataString)
        // Every tap, whatever the route, first sends an ofw/ck check with the campaign id, in tap
        // order.
        assertEquals(listOf("1", "2", "3"), OfferWallServer.callsTo("ofw/ck").map { it.params["campaign_id"] })
        waitFor("the click trackers") { OfferWallServer.trackerHits.takeIf { it.containsAll(listOf("t/clk/2", "t/clk/3")) } }
    }

    @Test
    fun subCategoryChipLoadsItsCodeAndAnEmptyOneSaysSo() {
        // The tab gets two chips, code 11 with campaign 3 and code 12 with no campaign; campaign 1
        // stays in category 1, so the tab itself shows both.
        val (wall, rv) = openFirstTab("u-chips", catalog.copy(
            config = catalog.config.copy(category = listOf(Category(1, "참여하기", arrayListOf(SubCategory(11, "앱 설치"), SubCategory(12, "간편 참여"))))),
            campaigns = listOf(campaign(1, CampaignType.CPI, 1, 1500.0, "앱 설치"), campaign(3, CampaignType.CPC, 3, 300.0, "페이지 방문").copy(category = 11)),
        ))
        assertEquals(listOf("앱 설치", "페이지 방문"), titles(rv))
        val chips = wall.findViewById<RecyclerView>(R.id.rv_sub_category)!!
        assertEquals("간편 참여", holder(chips, 1).itemView.text(R.id.tv_category_title))

        // Chip 0 (code 11) keeps only campaign 3; chip 1 (code 12) has none.
        for ((chip, shown) in listOf(0 to listOf("페이지 방문"), 1 to emptyList())) {
            val before = rv.adapter
            holder(chips, chip).itemView.performClick()
            waitFor("the chip's list") { rv.adapter.takeIf { it !== before } }
            assertEquals(shown, titles(rv))
        }
        // One ofw/r call per list shown: tab category 1, then chips 11 and 12.
        assertEquals(listOf("1", "11", "12"), OfferWallServer.callsTo("ofw/r").map { it.params["category"] })
        // An empty chip sets the total to 0 and shows the campaign_list_empty text.
        assertEquals("0", wall.text(R.id.tv_total))
        assertEquals(wall.getString(R.string.campaign_list_empty), wall.text(R.id.tv_all_state))
        assertEquals(View.VISIBLE, wall.findViewById<View>(R.id.tv_all_state)!!.visibility)
    }

    @Test
    fun completedCampaignShowsAlreadyParticipated() {
        val (wall, rv) = openFirstTab("u-done")
        // The join for c3 is completed on the server after the list has loaded, so the row is
        // still shown.
        rewardOnServer("c3")

        holder(rv, 2).itemView.performClick()
        waitFor("the toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == wall.getString(R.string.already_participated) } }
        // For a completed campaign neither a new screen nor the click tracker follows the tap.
        assertNull(shadowOf(wall).nextStartedActivity)
        assertTrue("t/clk/3" !in OfferWallServer.trackerHits)
    }
}
