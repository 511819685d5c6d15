package kr.welmeto.sdk.feature.news

/**
 * Only Failed carries data, the server's result code and message; the objects carry none.
 */
sealed class NewsUiState {
    object Init : NewsUiState()
    object EndJoin : NewsUiState()
    data class Failed(val code: Int, val message: String) : NewsUiState()
    object Exception : NewsUiState()
    object ConnectionError : NewsUiState()
}
