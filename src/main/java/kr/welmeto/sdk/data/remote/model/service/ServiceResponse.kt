/*
 * Wraps a service reply: a Data payload, a message and an integer result code.
 */
package kr.welmeto.sdk.data.remote.model.service

import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key must be present when decoding.
 */
@Serializable
data class ServiceResponse(
    val data: Data,
    val message: String,
    val result: Int
)
