// Stand-in for the offer-wall (ad) service, which cannot be had: the catalog it serves.
package offerwall.server

import kr.welmeto.sdk.data.local.db.CampaignType
import kr.welmeto.sdk.data.remote.model.campaign.CampaignData
import kr.welmeto.sdk.data.remote.model.config.Category
import kr.welmeto.sdk.data.remote.model.config.ConfigurationData
import kr.welmeto.sdk.data.remote.model.config.SubCategory

/**
 * What the service offers to one registered app.
 *
 * A campaign belongs to the category (or sub-category) whose code is its `category`. A blank `q`
 * is served as "c<id>". Trackers, images and links without a scheme are taken relative to the
 * server. A campaign's link is `links[id]`, else the store page of its bundle for CPI/CPE, else
 * the server's own page `news/<id>` (move_to 2) or `landing/<id>`.
 */
data class Catalog(
    val appId: String = "1001",
    val config: ConfigurationData,
    val campaigns: List<CampaignData>,
    val links: Map<Long, String> = emptyMap(),
    val information: String = "문의하실 캠페인을 선택해주세요.",
) {
    /** Codes served by ofw/r for [code]: a category with all its sub-categories, or one sub-category. */
    fun codesOf(code: Int): Set<Int> =
        config.category.firstOrNull { it.code == code }?.let { c -> setOf(c.code) + c.sub_category.map { it.code } }
            ?: if (config.category.any { c -> c.sub_category.any { it.code == code } }) setOf(code) else emptySet()

    companion object {
        fun sample() = Catalog(
            config = ConfigurationData(
                brand_color = "#3396ff",
                main_title = "비트야코 포인트",
                pnt_unit = "P",
                ui_style = 0,
                news_scroll = 1.0,
                news_view = 4,
                news_timeout = 5,
                available_point = 3850,
                category = listOf(
                    Category(1, "참여하기", arrayListOf(SubCategory(11, "앱 설치"), SubCategory(12, "간편 참여"))),
                    Category(2, "뉴스", arrayListOf()),
                ),
            ),
            campaigns = listOf(
                CampaignData(
                    id = 101, category = 11, type = CampaignType.CPI.code, move_to = 1, u_price = 1500.0,
                    title = "비트 러너 설치하기", type_message = "설치형", cta = "설치하고 1,500P 받기",
                    description = "설치 후 실행하면 포인트 지급", description_detail = "처음 설치하는 분만 참여할 수 있습니다.",
                    bundle = "com.example.beatrunner", icon = "img/101-icon.png", image = "img/101.png",
                    imp_trackers = arrayListOf("t/imp/101"), clk_trackers = arrayListOf("t/clk/101"),
                ),
                CampaignData(
                    id = 104, category = 11, type = CampaignType.CPE.code, move_to = 1, u_price = 2000.0,
                    title = "비트 퀘스트 레벨 5 달성", type_message = "실행형", cta = "설치하고 2,000P 받기",
                    description = "설치 후 레벨 5 달성 시 지급", bundle = "com.example.beatquest", icon = "img/104-icon.png",
                    imp_trackers = arrayListOf("t/imp/104"), clk_trackers = arrayListOf("t/clk/104"),
                ),
                CampaignData(
                    id = 102, category = 12, type = CampaignType.CPC.code, move_to = 3, u_price = 300.0,
                    title = "이벤트 페이지 방문하기", type_message = "방문형", description = "페이지 방문 시 지급",
                    icon = "img/102-icon.png", imp_trackers = arrayListOf("t/imp/102"), clk_trackers = arrayListOf("t/clk/102"),
                ),
                CampaignData(
                    id = 103, category = 2, type = CampaignType.NEWS.code, move_to = 2, u_price = 50.0,
                    title = "오늘의 경제 뉴스 읽기", type_message = "뉴스", description = "끝까지 읽으면 지급",
                    icon = "img/103-icon.png", imp_trackers = arrayListOf("t/imp/103"), clk_trackers = arrayListOf("t/clk/103"),
                ),
            ),
        )
    }
}
