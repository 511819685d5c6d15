/*
 * Wraps a decoded list of participation records with a message and an integer result.
 */
package kr.welmeto.sdk.data.remote.model.campaign

import kotlinx.serialization.Serializable

@Serializable
data class ParticipationResponse(
    val data: List<ParticipationItem>,
    val message: String,
    val result: Int
)
