package kr.welmeto.sdk.data.remote.model.campaign

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization fills any key missing from the payload
 * instead of failing. type defaults to -1, not 0, so an absent type stays distinguishable.
 * java.io.Serializable lets instances travel in Intents or Bundles.
 */
@Serializable
data class CampaignData(
    val ui_style: Int = 0,  // 캠페인 UI 스타일
    val description: String = "",  // 광고 설명
    val id: Long = 0,
    val image: String = "",  // 이미지
    val icon: String = "",  // 아이콘
    val description_detail: String = "",  // 광고 자세한 설명
    val type_message: String = "",  // 광고 타입 메시지
    val q: String = "",
    val title: String = "",  // 광고 제목
    val category: Int = 0,
    val type: Int = -1,  // 값이 없으면 -1
    val u_price: Double = 0.0,  // 단가
    val move_to: Int = 0,

    // CTA (Call To Action)
    val cta: String = "",
    val bundle: String = "",
    val tx_id: Long = 0,
    val imp_trackers: ArrayList<String> = arrayListOf<String>(),  // Impression Trackers
    val clk_trackers: ArrayList<String> = arrayListOf<String>()  // Click Trackers
) : java.io.Serializable
