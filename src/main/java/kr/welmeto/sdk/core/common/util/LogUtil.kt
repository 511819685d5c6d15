/*
 * Writes SDK log lines through android.util.Log under a tag built from a fixed prefix, the SDK
 * version and an optional caller name. Nothing is written until logEnable is set, and a level is
 * written only when it is at or above logLevel. The public one-letter methods forward to private
 * writers, and p adds a check on the configured debug flag.
 */
package kr.welmeto.sdk.core.common.util

import android.util.Log
import kr.welmeto.sdk.WelmeTo

object LogUtil {

    /**
     * Same values as the android.util.Log priority constants, so logLevel compares the same way.
     */
    const val VERBOSE = 2
    const val DEBUG = 3
    const val INFO = 4
    const val WARN = 5
    const val ERROR = 6

    var logEnable = false

    private val TAG = "WelmeTo"
    private val version = WelmeTo.sdkVersion

    /**
     * Long messages are split into entries of at most this many characters.
     */
    private val ENTRY_MAX_LEN = 2048
    /**
     * The default VERBOSE lets every level through once logEnable is true.
     */
    var logLevel = VERBOSE


    fun d(simpleName: String, msg: String) {
        debug(simpleName, msg)
    }

    fun i(simpleName: String, msg: String) {
        info(simpleName, msg)
    }

    fun e(simpleName: String, e: Exception) {
        error(simpleName, e)
    }

    /*
        설정의 디버그 모드가 켜져 있을 때만 debug 로그를 남깁니다.
    */
    fun p(simpleName: String, msg: String) {
        if(WelmeTo.config.isDebug) debug(simpleName, msg)
    }

    private fun debug(simpleName: String, msg: String?) {

        if (logEnable) {
            if (DEBUG >= logLevel) {
                val log = msg ?: "null"
                val length = log.length

                var i = 0
                // An empty simpleName leaves the tag as just the prefix and the version.
                if (simpleName.isEmpty()) {
                    // A 5000-character message is logged as three entries, 0-2048, 2048-4096 and
                    // 4096-5000; an empty message logs nothing.
                    while (i < length) {
                        val logMsg = log.substring(i, Math.min(length, i + ENTRY_MAX_LEN))
                        Log.d("$TAG-$version", logMsg)
                        i += ENTRY_MAX_LEN
                    }
                } else {
                    while (i < length) {
                        val logMsg = log.substring(i, Math.min(length, i + ENTRY_MAX_LEN))
                        Log.d("$TAG-$version-$simpleName", logMsg)
                        i += ENTRY_MAX_LEN
                    }
                }
            }
        }
    }


    private fun info(simpleName: String, msg: String?) {

        if (logEnable) {
            if (INFO >= logLevel) {
                val log = msg ?: "null"
                val length = log.length

                var i = 0
                if (simpleName.isEmpty()) {
                    while (i < length) {
                        val logMsg = log.substring(i, Math.min(length, i + ENTRY_MAX_LEN))
                        Log.i("$TAG-$version", logMsg)
                        i += ENTRY_MAX_LEN
                    }
                } else {
                    while (i < length) {
                        val logMsg = log.substring(i, Math.min(length, i + ENTRY_MAX_LEN))
                        Log.i("$TAG-$version-$simpleName", logMsg)
                        i += ENTRY_MAX_LEN
                    }
                }
            }
        }
    }


    private fun error(simpleName: String, msg: Exception?) {

        if (logEnable) {
            if (ERROR >= logLevel) {
                if (simpleName.isEmpty()) {
                    // Wrapping the exception in a new Throwable makes Logcat print its stack trace
                    // as the cause; a null exception logs the text "null".
                    Log.e("$TAG-$version", "$msg", Throwable(msg))
                } else {
                    Log.e("$TAG-$version-$simpleName", "$msg", Throwable(msg))
                }
            }
        }
    }
}
