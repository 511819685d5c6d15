/*
 * Reads and writes typed values in one private SharedPreferences file, storing objects as JSON
 * strings and the privacy consent as a boolean. Every write uses apply(), which updates memory at
 * once and saves to disk in the background.
 */
package kr.welmeto.sdk.data.local

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class WelmeToSharedPreference(private val context: Context) {
    companion object {
        private const val PREFERENCES_NAME: String = "welmeto_preference"
        private const val PRIVACY_AGREE_STATE: String = "privacy_agree_state"

        const val DO_NOT_TRACKING: String = "do_not_tracking"
        const val GAID: String = "gaid"
    }

    val prefs: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getStringData(key: String, defaultValue: String = ""): String {
        // getString is nullable in Kotlin, so a null result becomes an empty string.
        return prefs.getString(key, defaultValue) ?: ""
    }

    fun getBooleanData(key: String, defaultValue: Boolean = false): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    fun setStringData(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun setBooleanData(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /**
     * Reified T lets Json pick the serializer for the actual type. An encoding failure overwrites
     * the key with a blank string, which getObject then reads back as null.
     */
    inline fun <reified T> setObject(key: String, value: T) {
        try {
            Json.encodeToString<T>(value).apply {
                setStringData(key, this)
            }
        } catch (e: Exception) {
            setStringData(key, "")
        }
    }

    inline fun <reified T> getObject(key: String): T? {
        return getStringData(key).let {
            try {
                // Decoding as T? turns a stored literal null into null, and any text that does not
                // parse also gives null.
                Json.decodeFromString<T?>(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    var isPrivacyAgreed: Boolean
        get() = prefs.getBoolean(PRIVACY_AGREE_STATE, false)
        set(value) = prefs.edit().putBoolean(PRIVACY_AGREE_STATE, value).apply()
}
