/*
 * Serializable loadCampaign response; a missing data field deserializes as an empty list.
 */
package kr.welmeto.sdk.data.remote.model.campaign

import kotlinx.serialization.Serializable

@Serializable
data class Campaign(
    val data: List<CampaignData> = emptyList(),
    val message: String,
    val result: Int
)
