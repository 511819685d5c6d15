package kr.welmeto.sdk.data.remote.model.campaign

import kotlinx.serialization.Serializable

@Serializable
data class ParticipationItem(
    val ad_id: Long,
    val created_at: String,
    val ad_name: String,
    val tx_id: Long,
    val u_pnt: Double
)
