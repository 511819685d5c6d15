/*
 * Holds device and app attributes as strings and turns them into an encrypted, URL-safe query
 * value. Creating an instance loads the native library, and that load must succeed before encrypt
 * can call the two external key functions. encrypt joins the fields into key=value pairs and
 * appends the caller's extra query. It then AES-encodes the whole string through EncryptUtil and
 * URL-encodes the result. toString prints the same fields between separator lines for logging.
 */
package kr.welmeto.sdk.data.remote.model.config

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kr.welmeto.sdk.core.common.util.EncryptUtil
import kr.welmeto.sdk.core.common.util.LogUtil

/**
 * Every string field defaults to empty, so an unset value still shows up in the query as an empty
 * pair such as "&carrier=". isDebug and isInitialized are mutable and are left out of both encrypt
 * and toString. userAgent appears in toString but never in the query.
 */
data class WelmeToConfig(
    val appId: String = "",
    val gaid: String = "",
    val uid: String = "",
    val deviceType: String = "",
    val osType: String = "",
    val bundle: String = "",
    val appVersion: String = "",
    val sdkVersion: String = "",
    val osVersion: String = "",
    val make: String = "",
    val deviceModelName: String = "",
    val countryCode: String = "",
    val language: String = "",
    val carrier: String = "",
    val connectionType: String = "",
    val userAgent: String = "",
    val isRooted: String = "",
    val isEmulator: String = "",
    val hasSIM: String = "",
    var isDebug: Boolean = false,
    var isInitialized: Boolean = false,
){
    companion object{
        private val TAG = WelmeToConfig::class.java.simpleName
    }

    init {
        // Runs for every instance, including those made by copy(); without it the external calls
        // below fail with UnsatisfiedLinkError.
        System.loadLibrary("pointpubkeys")
    }

    // AES key and IV are provided by the native "pointpubkeys" library
    private external fun getSecretKey() : String
    private external fun getSecretIV() : String

    // Builds the device query string, AES-encrypts it and URL-encodes the result
    internal fun encrypt(query: String = ""): String {
        // query is appended exactly as given, with no separator, so it must begin with '&' to form
        // a new pair; "&page=1" yields "...&usim=<hasSIM>&page=1". Field values are not escaped,
        // so an '&' or '=' inside one changes how the pairs split.
        val queryString = StringBuilder()
            .append("app_id=").append(appId)
            .append("&udid=").append(gaid)
            .append("&u_id=").append(uid)
            .append("&d_type=").append(deviceType)
            .append("&os_type=").append(osType)
            .append("&bundle=").append(bundle)
            .append("&app_ver=").append(appVersion)
            .append("&sdk_ver=").append(sdkVersion)
            .append("&os_ver=").append(osVersion)
            .append("&make=").append(make)
            .append("&model=").append(deviceModelName)
            .append("&cc=")
            .append(countryCode)
            .append("&language=").append(language)
            .append("&carrier=").append(carrier)
            .append("&conn_type=").append(connectionType)
            .append("&root=").append(isRooted)
            .append("&emulator=").append(isEmulator)
            .append("&usim=").append(hasSIM)
            .append(query)
            .toString()

        // The key and IV are read from native code on each call instead of being kept in fields.
        val encodeQueryString = EncryptUtil.aesEncode(queryString, getSecretKey(), getSecretIV())
        LogUtil.p(TAG, "queryString: $queryString")
        LogUtil.p(TAG, "encodeQueryString : $encodeQueryString")

        // URL-encoding lets any '+', '/', '=' or space in the AES output travel intact as a single
        // query value.
        val urlEncodeResult = URLEncoder.encode(encodeQueryString, StandardCharsets.UTF_8.name())
        LogUtil.d(TAG, "urlEncodeResult: $urlEncodeResult" )

        return urlEncodeResult ?: ""
    }

    /**
     * Omits isDebug and isInitialized and replaces the data-class default, which would list every
     * constructor property.
     */
    override fun toString(): String {
        return "--------------------------------------------------------------------------\n" +
                "WelmeToConfig(\n" +
                "appId='$appId', \n" +
                "gaid='$gaid', \n" +
                "uid='$uid', \n" +
                "deviceType='$deviceType', \n" +
                "osType='$osType', \n" +
                "bundle='$bundle', \n" +
                "appVersion='$appVersion', \n" +
                "sdkVersion='$sdkVersion', \n" +
                "osVersion='$osVersion', \n" +
                "make='$make', \n" +
                "deviceModelName='$deviceModelName', \n" +
                "countryCode='$countryCode', \n" +
                "language='$language', \n" +
                "carrier='$carrier', \n" +
                "connectionType='$connectionType', \n" +
                "userAgent='$userAgent', \n" +
                "isRooted='$isRooted', \n" +
                "isEmulator='$isEmulator', \n" +
                "hasSIM='$hasSIM')\n" +
                "--------------------------------------------------------------------------\n"
    }
}
