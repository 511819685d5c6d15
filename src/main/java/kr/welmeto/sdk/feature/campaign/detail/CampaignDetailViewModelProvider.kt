/*
 * Builds CampaignDetailViewModel with the repository given to this factory.
 */
package kr.welmeto.sdk.feature.campaign.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kr.welmeto.sdk.data.local.repository.CampaignDBRepository

class CampaignDetailViewModelProvider(
    private val campaignDBRepository: CampaignDBRepository
) : ViewModelProvider.Factory {
    /**
     * create ignores modelClass and always returns a CampaignDetailViewModel cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CampaignDetailViewModel(campaignDBRepository = campaignDBRepository) as T
    }
}
