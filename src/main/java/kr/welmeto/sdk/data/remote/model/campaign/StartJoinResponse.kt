/*
 * Serializable response carrying message and result; a missing data field decodes as a default
 * Data().
 */
package kr.welmeto.sdk.data.remote.model.campaign

import kotlinx.serialization.Serializable

@Serializable
data class StartJoinResponse(
    val data: Data = Data(),
    val message: String,
    val result: Int
)
