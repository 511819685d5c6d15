/*
 * Category entry that kotlinx or Java serialization can handle; defaults make every field
 * optional, and only isSelected can change.
 */
package kr.welmeto.sdk.data.remote.model.config

import kotlinx.serialization.Serializable

@Serializable
data class SubCategory(
    val code: Int = 0,
    val name: String = "",
    var isSelected: Boolean = false
) : java.io.Serializable
