/*
 * Decodes a configuration response; absent data falls back to a default ConfigurationData.
 */
package kr.welmeto.sdk.data.remote.model.config

import kotlinx.serialization.Serializable

@Serializable
data class OfferWallConfiguration(
    val data: ConfigurationData = ConfigurationData(),
    val message: String,
    val result: Int,
)
