/*
 * Campaign network calls as seen by the feature layer: each method forwards to
 * CampaignRepositoryImpl and adds the user agent read from WelmeTo.config at call time, except
 * checkCampaign, which sends only p.
 */
package kr.welmeto.sdk.data.remote.repository.campaign

import kr.welmeto.sdk.WelmeTo
import kr.welmeto.sdk.data.remote.model.campaign.Campaign
import kr.welmeto.sdk.data.remote.model.campaign.StartJoinResponse
import kr.welmeto.sdk.data.remote.model.common.CommonResponse

class CampaignRepository(
    private val campaignRepositoryImpl: CampaignRepositoryImpl = CampaignRepositoryImpl(),
) {
    suspend fun startJoin(q: String, p: String): StartJoinResponse {
        // Impl declares p before q, so the values are passed in that order; endJoin does the same.
        return campaignRepositoryImpl.startJoin(p, q, WelmeTo.config.userAgent)
    }

    suspend fun endJoin(q: String, p: String): CommonResponse<String?> {
        return campaignRepositoryImpl.endJoin(p, q, WelmeTo.config.userAgent)
    }

    suspend fun loadCampaign(p: String, category: Int): Campaign {
        return campaignRepositoryImpl.loadCampaign(p, category, WelmeTo.config.userAgent)
    }

    suspend fun checkCampaign(p: String): CommonResponse<Int> {
        return campaignRepositoryImpl.checkCampaign(p)
    }
}
