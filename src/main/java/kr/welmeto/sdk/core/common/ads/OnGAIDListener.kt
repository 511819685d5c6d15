package kr.welmeto.sdk.core.common.ads

/**
 * Called on the main thread once the advertising ID lookup ends.
 */
interface OnGAIDListener {
    /**
     * GAID calls this only with a non-null gaId.
     */
    fun onCompleted(gaId: String?, isLimitAdTrackingEnabled: Boolean)

    fun onFailed()
}
