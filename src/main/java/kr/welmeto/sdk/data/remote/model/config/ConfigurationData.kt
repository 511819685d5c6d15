/*
 * Holds configuration values as a kotlinx.serialization data class; every property has a default,
 * so any key missing from the decoded input takes its default value.
 */
package kr.welmeto.sdk.data.remote.model.config

import kotlinx.serialization.Serializable

@Serializable
data class ConfigurationData (
    val brand_color: String = "#3396ff",

    val category: List<Category> = emptyList(),

    val main_title: String = "포인트펍",

    val pnt_unit: String = "P",

    val ui_style: Int = 0,

    val swipe_refresh: Long = 600,

    val news_scroll: Double = 1.0,

    val news_view: Int = 15,

    val notice: String ="",

    val is_debug: Int = 0,

    val news_timeout: Int = 5,

    val available_point: Long = 0
)
