/*
 * Holds one product record that can be decoded with kotlinx.serialization and also passed through
 * Java serialization.
 */
package kr.welmeto.sdk.data.remote.model.service

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the JSON decode to -1, 0.0, empty text or "기타".
 */
@Serializable
data class Product(
    val created_at: String = "",
    val description: String = "",
    val event_id: Long = -1L, // 광고식별자
    val campaign_id: Long = -1L, // 광고식별자
    val title: String = "기타",
    val tx_id: Long = -1L,
    val u_price: Double = 0.0,
    val type: Int = -1,
    val status: Int = -1
): java.io.Serializable
