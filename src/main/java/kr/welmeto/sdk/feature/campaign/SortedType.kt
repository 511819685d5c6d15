/*
 * Orders cycled by CampaignFragment's sort button, in this order.
 */
package kr.welmeto.sdk.feature.campaign

enum class SortedType {
    DEFAULT,
    PRICE_HIGH,
    PRICE_LOW
}
