package kr.welmeto.sdk

/**
 * Handed in by the game; receives the result code and its message (or the JSON data on success).
 */
interface ApiInterface {
    /**
     * message is non-null, so a response without text still passes a string.
     */
    fun onResponse(code: Int, message: String)
}
