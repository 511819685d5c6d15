/*
 * Suspend wrappers over the Retrofit ApiService: each method hands its arguments to the service
 * call of the same name, reordered to fit that call's parameters, and returns the decoded response
 * unchanged.
 */
package kr.welmeto.sdk.data.remote.repository.campaign

import kr.welmeto.sdk.data.remote.ApiService
import kr.welmeto.sdk.data.remote.Retrofit
import kr.welmeto.sdk.data.remote.model.campaign.Campaign
import kr.welmeto.sdk.data.remote.model.campaign.StartJoinResponse
import kr.welmeto.sdk.data.remote.model.common.CommonResponse

/**
 * The service defaults to the shared Retrofit.apiService; code in this module can pass another.
 */
class CampaignRepositoryImpl internal constructor(
    private val apiService: ApiService = Retrofit.apiService,
) {

    suspend fun startJoin(
        p: String,
        q: String,
        ua: String,
    ): StartJoinResponse {
        // The service takes q before p.
        return apiService.startJoin(q, p, ua)
    }

    suspend fun endJoin(
        p: String,
        q: String,
        ua: String,
    ): CommonResponse<String?> {
        return apiService.endJoin(q, p, ua)
    }

    suspend fun loadCampaign(
        p: String,
        category: Int,
        ua: String,
    ): Campaign {
        return apiService.loadCampaign(category, p, ua)
    }

    suspend fun checkCampaign(
        p: String,
    ): CommonResponse<Int> {
        return apiService.checkCampaign(p)
    }
}
