/*
 * Decoded payload pairing information text with a Product campaign list; both fields have no
 * default, so both are required.
 */
package kr.welmeto.sdk.data.remote.model.service

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val information: String,
    val campaigns: List<Product>,
)
