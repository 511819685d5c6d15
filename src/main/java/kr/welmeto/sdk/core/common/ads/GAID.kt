/*
 * Each call to getAdvertisingId starts its own thread, so calls overlap freely and the one
 * finishing last writes the stored values last. A null id or any exception ends in onFailed, and
 * nothing is then stored.
 */
package kr.welmeto.sdk.core.common.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kr.welmeto.sdk.core.common.util.LogUtil
import kr.welmeto.sdk.data.local.WelmeToSharedPreference

/**
 * Looks the advertising ID up off the main thread, stores it with the limit-tracking flag, and
 * reports to the listener on the main thread.
 */
class GAID(private val context: Context) {

    fun getAdvertisingId(listener: OnGAIDListener) {
        // Bound to the main looper, so the posts below reach the main thread whichever thread
        // called.
        val handler = Handler(Looper.getMainLooper())

        Thread {
            try {
                // This is a blocking lookup, which is why it runs off the caller's thread.
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                val gaId: String? = info.id
                val isLimitAdTrackingEnabled = info.isLimitAdTrackingEnabled

                if (gaId == null) {
                    handler.post { listener.onFailed() }
                } else {
                    // Storing comes before the post, so a listener reading these preferences finds
                    // the new values.
                    val prefs = WelmeToSharedPreference(context)
                    prefs.setStringData(WelmeToSharedPreference.GAID, gaId)
                    prefs.setBooleanData(WelmeToSharedPreference.DO_NOT_TRACKING, isLimitAdTrackingEnabled)

                    handler.post { listener.onCompleted(gaId, isLimitAdTrackingEnabled) }
                }
            } catch (e: Exception) {
                // An exception from storing also lands here, and onCompleted is then never posted.
                LogUtil.e(TAG, e)
                handler.post { listener.onFailed() }
            }
        }.start()
    }

    companion object {
        private val TAG = GAID::class.java.simpleName
    }
}
