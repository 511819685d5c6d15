/*
 * Serializable config model holding a category's numeric code, name and subcategory list.
 */
package kr.welmeto.sdk.data.remote.model.config

import kotlinx.serialization.Serializable

/**
 * JSON keys match property names as written, such as sub_category.
 */
@Serializable
data class Category(
    val code: Int,
    val name: String,
    val sub_category: ArrayList<SubCategory>
)
