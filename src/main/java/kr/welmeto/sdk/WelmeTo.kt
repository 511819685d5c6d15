/*
 * Entry points that build a device profile and either open OfferWallActivity or query
 * participation data. startOfferWall first checks by reflection that the required libraries are on
 * the classpath, then fetches the advertising ID, replaces the shared config and launches the
 * activity. getParticipation builds the same profile and posts it through Retrofit, reporting back
 * to an ApiInterface as a numeric code plus a string. Every path waits for the asynchronous GAID
 * callback before replacing config wholesale, so config holds a call's values only after that
 * callback runs. The telephony, connectivity, user-agent and app-id helpers catch exceptions and
 * fall back to empty strings, false or 0.
 */
package kr.welmeto.sdk

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.Toast

import androidx.core.app.ActivityCompat

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

import kr.welmeto.sdk.core.common.ads.GAID
import kr.welmeto.sdk.core.common.ads.OnGAIDListener
import kr.welmeto.sdk.core.common.util.DeviceUtil
import kr.welmeto.sdk.core.common.util.LogUtil
import kr.welmeto.sdk.data.local.WelmeToSharedPreference
import kr.welmeto.sdk.data.remote.Retrofit
import kr.welmeto.sdk.data.remote.model.campaign.ParticipationItem
import kr.welmeto.sdk.data.remote.model.campaign.ParticipationResponse
import kr.welmeto.sdk.data.remote.model.config.WelmeToConfig
import kr.welmeto.sdk.feature.offerwall.OfferWallActivity

import okhttp3.MediaType

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Suppressing deprecation covers the whole object, including the pre-Q path that reads
 * activeNetworkInfo, TelephonyManager.networkType and configuration.locale.
 */
@Suppress("DEPRECATION")
object WelmeTo {

    /**
     * Plain Int network-type codes that NetworkGeneration puts into its sets next to the
     * TelephonyManager constants; getNetworkGeneration compares against them by value only.
     */
    private const val NETWORK_TYPE_GSM = 16
    private const val NETWORK_TYPE_IDEN = 11
    private const val NETWORK_TYPE_LTE_CA = 19 // LTE 어드밴스드
    private const val NETWORK_TYPE_NR = 20 // 5G NR (New Radio)
    private const val NETWORK_TYPE_TD_SCDMA = 17

    internal const val TAG = "WelmeTo"
    /**
     * Substituted as gaid whenever the GAID callback completes with a null ID, so config.gaid is
     * never null.
     */
    const val DEFAULT_GAID = "00000000-0000-0000-0000-000000000000"

    /**
     * Shared mutable profile read after the GAID callbacks; startOfferWall, getParticipation and
     * the one-argument setWelmeToConfig each replace it with a new object rather than editing
     * fields.
     */
    var config = WelmeToConfig()

    /**
     * Needs an Activity because the two-argument setWelmeToConfig calls startActivity and
     * runOnUiThread on it.
     */
    fun startOfferWall(context: Activity, uid: String) {

        Log.d("$TAG-$sdkVersion", "startOfferWall")

        // When any required class is missing, only a toast is shown: no GAID request is made,
        // config is untouched and no activity starts.
        if (checkRequiredLibrary()) {
            setWelmeToConfig(context, uid)
        } else {
            // runOnUiThread makes the toast post on the main thread whichever thread called
            // startOfferWall.
            context.runOnUiThread {
                Toast.makeText(context, context.getString(R.string.popup_library), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Every outcome reaches apiInterface.onResponse exactly once: 0 with a JSON array on success,
     * the server's result code or -2 on an unsuccessful body, and -1 on a network or GAID failure.
     */
    fun getParticipation(context: Context, userId: String, apiInterface: ApiInterface) {

        GAID(context).getAdvertisingId(object : OnGAIDListener {

            override fun onCompleted(gaId: String?, isLimitAdTrackingEnabled: Boolean) {

                // This replaces the shared config, so a later startOfferWall or setWelmeToConfig
                // call overwrites it, and it overwrites theirs.
                config = WelmeToConfig(
                    appId = getAppId(context),
                    gaid = gaId ?: DEFAULT_GAID,
                    uid = userId,

                    deviceType = "2",
                    osType = "1",

                    bundle = getPackageName(context),
                    appVersion = getAppVersionName(context),
                    sdkVersion = sdkVersion,
                    osVersion = osVersion,
                    make = manufacturer,
                    deviceModelName = deviceModelName,
                    language = getLanguage(context),
                    countryCode = getCountryCode(context),
                    carrier = getMobileCarrier(context),
                    connectionType = getNetworkConnectionType(context).toString(),
                    userAgent = getUserAgent(),
                    isRooted = (if (DeviceUtil.checkRooting()) "1" else "0"),
                    isEmulator = (if (DeviceUtil.isEmulator()) "1" else "0"),
                    hasSIM = (if (hasSIM(context)) "1" else "0"),
                    isInitialized = true
                )

                // Debug logging is switched on for the rest of the process when the ID is
                // recognised as a test device; nothing here turns it back off.
                if (DeviceUtil.isTestDevice(config.gaid)) {
                    LogUtil.logEnable = true
                    LogUtil.logLevel = Log.DEBUG
                }

                Log.d("$TAG-$sdkVersion", config.toString())

                val apiService = Retrofit.apiService
                // The request carries what config.encrypt() returns for the config built just
                // above, not any earlier value of config.
                val apiClient = apiService.getParticipation(config.encrypt())

                apiClient.enqueue(object : Callback<ParticipationResponse> {
                    override fun onResponse(
                        call: Call<ParticipationResponse>,
                        response: Response<ParticipationResponse>
                    ) {
                        // A null body yields null here, which is not 0, so it takes the else
                        // branch and reports -2 with an empty message; a body with result 3 and
                        // message "x" reports (3, "x").
                        if (response.body()?.result == 0) {
                            // A missing data list is serialised as an empty list, so the success
                            // string is at least "[]".
                            val data = Json.encodeToString(
                                ListSerializer(ParticipationItem.serializer()),
                                response.body()?.data ?: listOf()
                            )
                            apiInterface.onResponse(0, data)
                        } else {
                            apiInterface.onResponse(
                                response.body()?.result ?: -2,
                                response.body()?.message ?: ""
                            )
                        }
                    }

                    override fun onFailure(call: Call<ParticipationResponse>, t: Throwable) {
                        // A Throwable with no message is reported as the string "null", because
                        // toString is called on the nullable message.
                        apiInterface.onResponse(-1, t.message.toString())
                    }
                })
            }

            override fun onFailed() {
                // GAID failure uses the same -1 code as a network failure, with a fixed message
                // instead of an exception message.
                apiInterface.onResponse(-1, "광고 ID를 가져오지 못했습니다.")
            }

        })
    }

    /**
     * Same two settings the test-device check applies, so callers can force debug logging without
     * a test device.
     */
    fun enableLogTrace() {
        LogUtil.logEnable = true
        LogUtil.logLevel = Log.DEBUG
    }

    /**
     * 패키지명 조회
     */
    internal fun getPackageName(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).packageName
    }

    /**
     * 앱 버전 조회
     */
    internal fun getAppVersionName(context: Context): String {
        // Falls back to "" when the package declares no versionName.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    /**
     * SDK 버전 조회
     */
    internal val sdkVersion: String
        get() = "1.0.1"


    /**
     * 디바이스 OS 버전 조회
     */
    internal val osVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * 디바이스 제조사 조회
     */
    internal val manufacturer: String
        get() = Build.MANUFACTURER

    /**
     * 디바이스 모델명 조회
     */
    internal val deviceModelName: String
        get() = Build.MODEL

    /**
     * 디바이스 언어 조회
     */
    internal fun getLanguage(context: Context): String {
        // From API 24 the first entry of the locale list is used; earlier levels read the single
        // deprecated locale field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0].language
        } else {
            context.resources.configuration.locale.language
        }
    }

    /**
     * 디바이스가 연결된 네트워크 타입을 반환합니다.
     *
     * @param context 네트워크 상태를 확인하려는 애플리케이션의 컨텍스트입니다.
     * @return 연결된 네트워크 타입에 대한 코드를 반환합니다. 반환될 수 있는 값은 다음과 같습니다:
     *         - [WIFI] 2: WIFI 네트워크
     *         - [MOBILE] 3: 모바일 데이터 네트워크 또는 다른 네트워크 타입을 식별할 수 없는 경우
     *         - [_2G] 4: 2G 모바일 데이터 네트워크
     *         - [_3G] 5: 3G 모바일 데이터 네트워크
     *         - [_4G] 6: 4G 모바일 데이터 네트워크
     *         - [_5G] 7: 5G 모바일 데이터 네트워크
     *         - `0`: 네트워크에 연결되어 있지 않거나 네트워크 타입을 알 수 없는 경우
     */
    @Suppress("DEPRECATION")
    internal fun getNetworkConnectionType(context: Context): Int {
        // The outer catch means any failure while getting system services ends at NO_NETWORK (0).
        // For example, Wi-Fi on API 29 returns 2, and LTE with READ_PHONE_STATE granted on API 30
        // returns 6.
        try {
            val connectivityManager = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            // API 레벨 29 이상에서는 NetworkCapabilities 사용
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                // When there is no active network or no capabilities for it, no branch returns and
                // the method reaches the final 0.
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                if (capabilities != null) {
                    // Wi-Fi is tested before cellular, so a network reporting both transports
                    // yields 2.
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return NetworkConnectionType.WIFI.code
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        try {
                            // 전화 상태 권한이 없으면 세대 구분 없이 모바일로 처리
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                // From API 30 a missing READ_PHONE_STATE permission returns 3
                                // (MOBILE) without touching TelephonyManager.
                                return NetworkConnectionType.MOBILE.code
                            }
                            // Below API 30 the permission is not checked first; if reading
                            // networkType throws, the inner catch swallows it and the method falls
                            // through to 0, not MOBILE.
                            val networkType = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkType
                            return handleNetworkGeneration(networkType)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                // API 레벨 28 이하에서는 활성화된 네트워크 정보를 사용
                val networkInfo = connectivityManager.activeNetworkInfo
                // A disconnected network, or a connected type other than Wi-Fi or mobile, ends at
                // 0.
                if (networkInfo != null && networkInfo.isConnected) {
                    if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                        return NetworkConnectionType.WIFI.code
                    } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                        try {
                            // Failures here also fall through to 0 rather than 3.
                            val networkType = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkType
                            return handleNetworkGeneration(networkType)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached for every case with no earlier return, including swallowed exceptions.
        return NetworkConnectionType.NO_NETWORK.code
    }

    /**
     * The code, not the enum name, is what config.connectionType carries, as a decimal string such
     * as "6".
     */
    enum class NetworkConnectionType(val code: Int) {
        WIFI(2),
        MOBILE(3),
        _2G(4),
        _3G(5),
        _4G(6),
        _5G(7),
        NO_NETWORK(0)
    }

    // 네트워크 세대를 나타내는 열거형
    enum class NetworkGeneration(val networkTypes: Set<Int>, val code: Int) {
        /**
         * Generation codes 1 to 4 are internal and differ from the NetworkConnectionType codes 4
         * to 7; handleNetworkGeneration translates between them.
         */
        _2G(setOf(TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            NETWORK_TYPE_IDEN,
            NETWORK_TYPE_GSM), 1),
        _3G(setOf(TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            NETWORK_TYPE_TD_SCDMA), 2),
        _4G(setOf(TelephonyManager.NETWORK_TYPE_LTE,
            NETWORK_TYPE_LTE_CA), 3),
        _5G(setOf(NETWORK_TYPE_NR), 4),
        /**
         * The empty set never matches, so UNKNOWN only supplies the -1 that getNetworkGeneration
         * returns from its else branch.
         */
        UNKNOWN(setOf(), -1)
    }

    /**
     * Sets are checked from 2G upward, so a type listed in two sets would resolve to the older
     * generation.
     */
    private fun getNetworkGeneration(networkType: Int): Int {
        return when {
            NetworkGeneration._2G.networkTypes.contains(networkType) -> NetworkGeneration._2G.code
            NetworkGeneration._3G.networkTypes.contains(networkType) -> NetworkGeneration._3G.code
            NetworkGeneration._4G.networkTypes.contains(networkType) -> NetworkGeneration._4G.code
            NetworkGeneration._5G.networkTypes.contains(networkType) -> NetworkGeneration._5G.code
            else -> NetworkGeneration.UNKNOWN.code
        }
    }

    /**
     * Worked example: TelephonyManager.NETWORK_TYPE_LTE is in the _4G set, giving generation 3,
     * which maps to connection code 6; a type in no set gives -1 and becomes 3.
     */
    private fun handleNetworkGeneration(networkType: Int): Int {
        val networkGeneration = getNetworkGeneration(networkType)
        return when (networkGeneration) {
            NetworkGeneration._2G.code -> NetworkConnectionType._2G.code
            NetworkGeneration._3G.code -> NetworkConnectionType._3G.code
            NetworkGeneration._4G.code -> NetworkConnectionType._4G.code
            NetworkGeneration._5G.code -> NetworkConnectionType._5G.code
            else -> NetworkConnectionType.MOBILE.code // 예기치 않은 네트워크 타입은 MOBILE로 처리
        }
    }

    /**
     * 통신사 정보 조회
     */
    internal fun getMobileCarrier(context: Context): String {
        return try {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Returns whatever name TelephonyManager reports; any exception becomes an empty
            // string.
            telephonyManager.networkOperatorName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 국가 정보 조회
     */
    internal fun getCountryCode(context: Context): String {
        return try {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Country comes from the registered network rather than the SIM; any exception becomes
            // an empty string.
            telephonyManager.networkCountryIso
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * SIM 상태 조회
     */
    internal fun hasSIM(context: Context): Boolean {
        return try {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Every SIM state other than ABSENT, including unknown or locked states, counts as
            // present; an exception counts as no SIM.
            telephonyManager.simState != TelephonyManager.SIM_STATE_ABSENT
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * UserAgent 정보 조회
     */
    internal fun getUserAgent(): String {
        return try {
            // Reads the JVM http.agent property and uses "" when it is unset.
            System.getProperty("http.agent") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * AppId 정보 조회
     */
    internal fun getAppId(context: Context): String {
        return try {
            // When the application declares no meta-data, metaData is null and the resulting
            // exception is caught, so the method returns "".
            val app = context.packageManager.getApplicationInfo(getPackageName(context), PackageManager.GET_META_DATA)
            val value = app.metaData.getString("welmeto_app_id", "")

            // Removes every occurrence of the prefix, so a value of "APP_42" becomes "42".
            value?.replace("APP_", "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 오퍼월 액티비티 확인
     */
    internal fun checkActivityExists(context: Context): Boolean {
        // Looks the activity up by its fully qualified name in the host package's manifest; only
        // NameNotFoundException is caught and yields false.
        var exists = false
        try {
            val activityName = ComponentName(
                getPackageName(context),
                "kr.welmeto.sdk.feature.offerwall.OfferWallActivity"
            )
            // Only whether this call throws matters; the returned ActivityInfo is discarded.
            context.packageManager.getActivityInfo(activityName, 0)
            exists = true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return exists
    }

    /**
     * Rebuilds config from the uid saved by the two-argument overload, or "" if none was ever
     * saved, and never starts an activity.
     */
    internal fun setWelmeToConfig(context: Activity) {

        val appContext = context.applicationContext
        val prefs = WelmeToSharedPreference(appContext)

        // Read before the GAID request, so the uid is whatever preferences hold at call time, not
        // when the callback runs.
        val savedUid = prefs.getStringData("uid", "")

        GAID(context).getAdvertisingId(object : OnGAIDListener {

            override fun onCompleted(gaId: String?, isLimitAdTrackingEnabled: Boolean) {

                config = WelmeToConfig(
                    appId = getAppId(context),
                    gaid = gaId ?: DEFAULT_GAID,
                    uid = savedUid,

                    deviceType = "2",
                    osType = "1",

                    bundle = getPackageName(context),
                    appVersion = getAppVersionName(context),
                    sdkVersion = sdkVersion,
                    osVersion = osVersion,
                    make = manufacturer,
                    deviceModelName = deviceModelName,
                    language = getLanguage(context),
                    countryCode = getCountryCode(context),
                    carrier = getMobileCarrier(context),
                    connectionType = getNetworkConnectionType(context).toString(),
                    userAgent = getUserAgent(),
                    isRooted = (if (DeviceUtil.checkRooting()) "1" else "0"),
                    isEmulator = (if (DeviceUtil.isEmulator()) "1" else "0"),
                    hasSIM = (if (hasSIM(context)) "1" else "0"),
                    isInitialized = true
                )

                if (DeviceUtil.isTestDevice(config.gaid)) {
                    LogUtil.logEnable = true
                    LogUtil.logLevel = Log.DEBUG
                }

                Log.d("$TAG-$sdkVersion", config.toString())
            }

            // On failure config keeps its previous value; only a toast is shown.
            override fun onFailed() {
                context.runOnUiThread {
                    Toast.makeText(context, context.getString(R.string.no_gaid), Toast.LENGTH_SHORT).show()
                }
            }

        })

    }

    /**
     * Builds config, saves the uid, then opens the offerwall, all inside the GAID callback; a GAID
     * failure shows a toast and starts nothing.
     */
    private fun setWelmeToConfig(context: Activity, uid: String): WelmeToConfig {

        GAID(context).getAdvertisingId(object : OnGAIDListener {

            override fun onCompleted(gaId: String?, isLimitAdTrackingEnabled: Boolean) {

                config = WelmeToConfig(
                    appId = getAppId(context),
                    gaid = gaId ?: DEFAULT_GAID,
                    uid = uid,

                    deviceType = "2",
                    osType = "1",

                    bundle = getPackageName(context),
                    appVersion = getAppVersionName(context),
                    sdkVersion = sdkVersion,
                    osVersion = osVersion,
                    make = manufacturer,
                    deviceModelName = deviceModelName,
                    language = getLanguage(context),
                    countryCode = getCountryCode(context),
                    carrier = getMobileCarrier(context),
                    connectionType = getNetworkConnectionType(context).toString(),
                    userAgent = getUserAgent(),
                    isRooted = (if (DeviceUtil.checkRooting()) "1" else "0"),
                    isEmulator = (if (DeviceUtil.isEmulator()) "1" else "0"),
                    hasSIM = (if (hasSIM(context)) "1" else "0"),
                    isInitialized = true
                )

                if (DeviceUtil.isTestDevice(config.gaid)) {
                    LogUtil.logEnable = true
                    LogUtil.logLevel = Log.DEBUG
                }

                // The application context is used for preferences so the store is not tied to the
                // Activity passed in.
                val appContext = context.applicationContext
                val prefs = WelmeToSharedPreference(appContext)
                // Persisting the uid lets the other setWelmeToConfig overload rebuild the same
                // config from preferences without the caller passing the uid again.
                prefs.setStringData("uid", uid)

                Log.d("$TAG-$sdkVersion", config.toString())

                // Started only after config is replaced and the uid is saved, so any reader of
                // config or of the saved uid from this point sees this call's values.
                val intent = Intent(context, OfferWallActivity::class.java)
                context.startActivity(intent)
            }

            override fun onFailed() {
                context.runOnUiThread {
                    Toast.makeText(context, context.getString(R.string.no_gaid), Toast.LENGTH_SHORT).show()
                }
            }

        })

        return config
    }

    /**
     * The classes are loaded in order and the first missing one throws, so a single absent library
     * makes the whole check false.
     */
    private fun checkRequiredLibrary(): Boolean {
        return try {
            Class.forName("com.bumptech.glide.Glide")
            Class.forName("kotlinx.serialization.json.JsonKt")
            Class.forName("com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory")
            Class.forName("retrofit2.Retrofit")
            Class.forName("okhttp3.MediaType")
            Class.forName("okhttp3.logging.HttpLoggingInterceptor")
            Class.forName("androidx.swiperefreshlayout.widget.SwipeRefreshLayout")
            Class.forName("androidx.activity.ActivityViewModelLazyKt") // androidx.activity:activity-ktx
            Class.forName("androidx.fragment.app.FragmentViewModelLazyKt") // androidx.fragment:fragment-ktx
            Class.forName("androidx.room.RoomDatabase") // androidx.room:room-runtime
            Class.forName("androidx.room.CoroutinesRoom") // androidx.room:room-ktx
            true
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns null when neither reflective lookup produces a MediaType; every exception is printed
     * rather than rethrown.
     */
    private fun getMediaType(contentType: String): MediaType? {

        return try {
            contentType.javaClass.getMethod("toMediaTypeOrNull").invoke(contentType) as? MediaType

        } catch (e: NoSuchMethodException) {
            try {
                // Falls back to calling a static parse(String) on MediaType, passing null as the
                // receiver because the method is static.
                MediaType::class.java.getMethod("parse", String::class.java).invoke(null, contentType) as? MediaType

            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }
}
