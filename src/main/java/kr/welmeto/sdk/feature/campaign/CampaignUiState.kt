/*
 * Every state the campaign screen can show: a loaded list, loading, finish, join and check steps,
 * failures with a message, and connection and exception states that carry no message.
 */
package kr.welmeto.sdk.feature.campaign

import kr.welmeto.sdk.data.remote.model.campaign.CampaignData

sealed class CampaignUiState {
    data class LoadCampaign(
        val campaign: List<CampaignData>,
    ) : CampaignUiState()

    object Loading : CampaignUiState()
    object Finish : CampaignUiState()
    object StartJoin : CampaignUiState()
    object CheckCampaign : CampaignUiState()

    data class Failed(val message: String) : CampaignUiState()

    data class StartJoinFailed(val message: String) : CampaignUiState()

    object ConnectionError : CampaignUiState()
    object Exception : CampaignUiState()
}
