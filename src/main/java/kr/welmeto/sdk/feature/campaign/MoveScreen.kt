package kr.welmeto.sdk.feature.campaign

/**
 * Where a tapped campaign leads, from its move_to: 1 detail screen, 2 news screen, 3 browser.
 */
enum class MoveScreen {
    /**
     * NOTHING also covers every unknown move_to value.
     */
    NOTHING,
    DETAIL,
    NEWS,
    BROWSER
}
