/*
 * Serializable link and q pair; each field becomes empty when absent from the input.
 */
package kr.welmeto.sdk.data.remote.model.campaign

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val link: String = "",
    val q: String = ""
)
