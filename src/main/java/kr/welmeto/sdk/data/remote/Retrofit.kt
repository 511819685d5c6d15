package kr.welmeto.sdk.data.remote

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import kr.welmeto.sdk.core.common.util.LogUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The server address is the setting welmeto.server.url (a system property), read on each use; a
 * service is built once per address.
 */
internal object Retrofit {
    private const val TAG = "Retrofit"
    private const val SERVER_URL = "welmeto.server.url"

    /**
     * Built services keyed by base URL; read and written only under the lock on this object.
     */
    private val apiServices = HashMap<String, ApiService>()

    val apiService: ApiService
        get() = synchronized(this) {
            // The property must be set before first use; if it is unset, this non-null value
            // cannot be formed and the call fails here.
            val baseUrl: String = System.getProperty(SERVER_URL)
            apiServices.getOrPut(baseUrl) { createApiService(baseUrl) }
        }

    private fun createApiService(baseUrl: String): ApiService {
        // Logs whole request and response bodies through LogUtil.
        val logging = HttpLoggingInterceptor { LogUtil.d(TAG, it) }.apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        val client = OkHttpClient.Builder()
            .addInterceptor(logging)
            .build()

        return retrofit2.Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(ApiService::class.java)
    }
}
