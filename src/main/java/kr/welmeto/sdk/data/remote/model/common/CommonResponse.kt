/*
 * Generic serializable response whose data is nullable and becomes null when absent.
 */
package kr.welmeto.sdk.data.remote.model.common

import kotlinx.serialization.Serializable

@Serializable
data class CommonResponse<T>(
    val data: T? = null,
    val message: String,
    val result: Int,
)
