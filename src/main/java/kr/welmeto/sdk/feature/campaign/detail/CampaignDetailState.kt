/*
 * Closed set of states for the campaign detail screen; a `when` over them can be exhaustive, and
 * only Failed and ReadCampaign carry data.
 */
package kr.welmeto.sdk.feature.campaign.detail

import kr.welmeto.sdk.data.local.db.Campaign

internal sealed class CampaignDetailState {
    object Loading: CampaignDetailState()
    object Finish: CampaignDetailState()
    object StartJoin: CampaignDetailState()
    data class Failed(val message: String, val code: Int): CampaignDetailState()
    object MoveUrlPage: CampaignDetailState()
    object EndJoin: CampaignDetailState()
    object Exception: CampaignDetailState()
    object ConnectionError: CampaignDetailState()
    /**
     * The campaign is nullable, so consumers must handle a missing campaign.
     */
    data class ReadCampaign(val campaign: Campaign?): CampaignDetailState()
}
