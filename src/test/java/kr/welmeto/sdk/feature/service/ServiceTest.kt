/*
 * Tests the three-tab customer-service screen: participation history, accumulation history and the
 * inquiry form. openService creates joins for the user through CampaignRepository before the
 * screen opens, starting each listed id and also ending the rewarded ones, so OfferWallServer
 * holds real history. The inquiry tests pick a campaign with pick: the form launches
 * CampaignActivity for a result, the test builds that activity from the recorded intent, taps a
 * row and feeds the result back. send fills the form and submits it, and OfferWallServer.inquiries
 * keeps what arrived. Further cases check that an unparsable stored brand colour still opens the
 * screen and that validation names the first invalid field.
 */
package kr.welmeto.sdk.feature.service

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kr.welmeto.sdk.R
import kr.welmeto.sdk.WelmeTo
import kr.welmeto.sdk.data.local.WelmeToSharedPreference
import kr.welmeto.sdk.data.remote.repository.campaign.CampaignRepository
import kr.welmeto.sdk.feature.service.campaign.CampaignActivity
import kr.welmeto.sdk.startOfferwallAs
import kr.welmeto.sdk.waitFor
import offerwall.server.Catalog
import offerwall.server.OfferWallServer
import offerwall.server.OfferWallServer.Inquiry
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
class ServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The offer wall is open for [uid] with its configuration stored; [started] campaigns are joined through the
     * SDK's start join, [rewarded] ones also ended. Then the customer-service screen opens.
     */
    private fun openService(uid: String, started: List<Long> = emptyList(), rewarded: List<Long> = emptyList()): ServiceActivity {
        startOfferwallAs(uid)
        WelmeToSharedPreference(app).setObject("offerwall_config", Catalog.sample().config)
        runBlocking {
            val repository = CampaignRepository()
            // Rewarded ids are started here too, then ended with the q their start returned. An id
            // given in both lists would be joined twice.
            for (id in started + rewarded) {
                val q = repository.startJoin("c$id", WelmeTo.config.encrypt()).data.q
                if (id in rewarded) repository.endJoin(q, WelmeTo.config.encrypt())
            }
        }
        return Robolectric.buildActivity(ServiceActivity::class.java).setup().get()
    }

    /**
     * Reads only the rows currently attached to the RecyclerView. A row without tv_service_title
     * is reported as "etc", which is how the campaign list's fallback row shows up.
     */
    private fun Activity.titlesIn(list: Int): List<String> = requireViewById<RecyclerView>(list).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_service_title)?.text?.toString() ?: "etc" }
    }

    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun ServiceActivity.page(position: Int) {
        requireViewById<ViewPager2>(R.id.vp_service).currentItem = position
        // Idling the main looper for a second lets the page change and its content settle before
        // the test reads views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Opens the campaign list from the inquiry form, taps its row [row] and hands the result back. */
    private fun ServiceActivity.pick(row: Int): List<String> {
        requireViewById<View>(R.id.tv_inquiry_campaign).performClick()
        // The click only records a request for a result. The test builds CampaignActivity itself
        // from that intent and later returns its result with receiveResult.
        val request = shadowOf(this).nextStartedActivityForResult
        val list = Robolectric.buildActivity(CampaignActivity::class.java, request.intent).setup().get()
        val titles = waitFor("the campaign list") { list.titlesIn(R.id.rv_campaign).takeIf { it.isNotEmpty() } }
        // The campaign list shows the catalog's information text as its title, the same text the
        // participation tab shows.
        assertEquals(Catalog.sample().information, list.text(R.id.tv_campaign_title))
        list.requireViewById<RecyclerView>(R.id.rv_campaign).getChildAt(row).performClick()
        assertTrue(list.isFinishing)
        shadowOf(this).receiveResult(request.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        // Runs the posted work, so the form shows the picked campaign before pick returns the
        // list's titles.
        shadowOf(Looper.getMainLooper()).idle()
        return titles
    }

    private fun ServiceActivity.send(name: String, email: String, phone: String, contents: String, agree: Boolean) {
        requireViewById<TextView>(R.id.et_inquiry_name).text = name
        requireViewById<TextView>(R.id.et_inquiry_email).text = email
        requireViewById<TextView>(R.id.et_inquiry_phone).text = phone
        requireViewById<TextView>(R.id.et_inquiry_contents).text = contents
        requireViewById<CheckBox>(R.id.cb_inquiry_agree).isChecked = agree
        requireViewById<View>(R.id.tv_inquiry_send).performClick()
        // Idles so that validation toasts or the submit request have been handled when send
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun historyIsSplitIntoParticipationAndAccumulation() {
        // Campaign 101 is only started and 103 is started and ended. Below, 101 shows only under
        // participation and 103 only under accumulation, worth "50 P".
        val service = openService("history", started = listOf(101), rewarded = listOf(103))
        val tabs = service.requireViewById<TabLayout>(R.id.tl_service_tab)
        assertEquals(listOf("참여 내역", "적립 내역", "문의하기"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        assertEquals(listOf("비트 러너 설치하기"), waitFor("participations") {
            service.titlesIn(R.id.rv_service_participation).takeIf { it.isNotEmpty() }
        })
        assertEquals(Catalog.sample().information, service.text(R.id.tv_participation_title))
        // The first history request to cs/r carries an "n" parameter.
        assertTrue("n" in OfferWallServer.callsTo("cs/r").first().params)

        service.page(1)
        assertEquals(listOf("오늘의 경제 뉴스 읽기"), service.titlesIn(R.id.rv_service_accumulation))
        assertEquals("50 P", service.text(R.id.tv_service_point))
        // The empty-accumulation notice is hidden because there is one accumulation row.
        assertEquals(View.GONE, service.requireViewById<View>(R.id.tv_service_empty_accumulation).visibility)
    }

    @Test
    fun anInquiryReachesTheServerWithThePickedCampaign() {
        val service = openService("asker", started = listOf(101))
        waitFor("participations") { service.titlesIn(R.id.rv_service_participation).takeIf { it.isNotEmpty() } }
        service.page(2)

        // The picker lists the one participation plus the trailing "etc" row, and row 0 picks
        // campaign 101.
        assertEquals(listOf("비트 러너 설치하기", "etc"), service.pick(0))
        assertEquals("비트 러너 설치하기", service.text(R.id.tv_inquiry_campaign))
        service.send("홍길동", "gildong@example.com", "010-1234-5678", "포인트가 오지 않았어요", agree = true)
        // The expected inquiry carries the event and transaction ids of the server's own join
        // record, plus campaign 101.
        val join = OfferWallServer.joinsOf("asker").single()
        assertEquals(
            Inquiry("asker", "홍길동", "gildong@example.com", "010-1234-5678", "포인트가 오지 않았어요", join.eventId, 101, join.txId),
            waitFor("the inquiry") { OfferWallServer.inquiries.singleOrNull() },
        )
        waitFor("the success toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.success_inquiry) } }

        service.pick(1) // "etc": no campaign, so no ids
        assertEquals("기타", service.text(R.id.tv_inquiry_campaign))
        // The phone number without dashes passes validation. Contents holding "&tx_id=7" arrive
        // unchanged while the ids stay null, so a form value cannot add a request parameter.
        service.send("홍길동", "gildong@example.com", "01012345678", "기타 문의&tx_id=7", agree = true)
        assertEquals(
            Inquiry("asker", "홍길동", "gildong@example.com", "01012345678", "기타 문의&tx_id=7", null, null, null),
            waitFor("the second inquiry") { OfferWallServer.inquiries.getOrNull(1) },
        )
    }

    @Test
    fun aStoredBrandColourThatDoesNotParseStillOpensTheScreen() {
        startOfferwallAs("colourless")
        WelmeToSharedPreference(app).setObject("offerwall_config", Catalog.sample().config.copy(brand_color = "blue-ish"))
        // Built without openService and with no joins. The unparsable colour "blue-ish" must not
        // stop the screen from building its three tabs.
        val service = Robolectric.buildActivity(ServiceActivity::class.java).setup().get()
        assertEquals(3, service.requireViewById<TabLayout>(R.id.tl_service_tab).tabCount)
    }

    @Test
    fun theFirstInvalidInputIsNamed() {
        val service = openService("careless")
        service.page(2)
        service.pick(0) // only "etc" without history
        // Each row corrects the previous row's first error. The expected toasts therefore show
        // that the order is name, email, phone, then the privacy agreement. The phone
        // "02-123-4567" is rejected, and a fully valid form still fails with agree false.
        val cases = listOf(
            listOf("", "bad", "123", "x") to R.string.inquiry_input_error_name,
            listOf("홍길동", "gildong@", "123", "x") to R.string.regex_email_error,
            listOf("홍길동", "gildong@example.com", "02-123-4567", "x") to R.string.regex_phone_error,
            listOf("홍길동", "gildong@example.com", "010-1234-5678", "x") to R.string.inquiry_privacy_not_agree,
        )
        for ((form, message) in cases) {
            service.send(form[0], form[1], form[2], form[3], agree = false)
            assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast())
        }
        // No invalid form reaches the server's inquiry endpoint.
        assertTrue(OfferWallServer.callsTo("cs/s").isEmpty())
    }
}
