package kr.welmeto.sdk.feature.news

/**
 * Whether the news screen is in front of the user or sent to the background.
 */
enum class CurrentScreenState {
    FOREGROUND,
    BACKGROUND,
}
