/*
 * Thin wrapper over ApiService for history and inquiry calls; the default argument takes
 * Retrofit's service at construction, so another can be passed in.
 */
package kr.welmeto.sdk.data.remote.repository.service

import kr.welmeto.sdk.core.common.extension.getCurrentUnixTimestamp
import kr.welmeto.sdk.data.remote.ApiService
import kr.welmeto.sdk.data.remote.Retrofit
import kr.welmeto.sdk.data.remote.model.common.CommonResponse
import kr.welmeto.sdk.data.remote.model.service.ServiceResponse

internal class ServiceRepository(
    private val apiService: ApiService = Retrofit.apiService,
) {
    /**
     * n is the current Unix time in seconds.
     */
    suspend fun getAllHistory(p: String): ServiceResponse {
        // The timestamp is taken on each call, so every request carries its own time.
        return apiService.getAllHistory(p, getCurrentUnixTimestamp())
    }

    suspend fun sendInquiry(p: String): CommonResponse<String?> {
        return apiService.sendInquiry(p)
    }
}
