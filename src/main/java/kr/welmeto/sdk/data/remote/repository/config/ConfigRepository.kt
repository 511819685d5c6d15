/*
 * Fetches the offer-wall configuration for p, sending the user agent from WelmeTo.config with each
 * request.
 */
package kr.welmeto.sdk.data.remote.repository.config

import kr.welmeto.sdk.WelmeTo
import kr.welmeto.sdk.data.remote.Retrofit
import kr.welmeto.sdk.data.remote.model.config.OfferWallConfiguration

class ConfigRepository {
    suspend fun getOfferWallConfiguration(p: String): OfferWallConfiguration {
        return Retrofit.apiService.getOfferWallConfiguration(p, WelmeTo.config.userAgent)
    }
}
