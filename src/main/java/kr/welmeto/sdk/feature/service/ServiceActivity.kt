/*
 * Hosts a three-tab screen whose close icon finishes the activity and whose ViewPager2 pages come
 * from ServicePagerAdapter. On creation it reads the stored offer wall configuration JSON from
 * WelmeToSharedPreference, tints the status bar with its brand color, and hands the configuration
 * to ServiceViewModel. When the stored value is missing or cannot be decoded, a default
 * ConfigurationData is used instead. showProgress and hideProgress are public for callers outside
 * the activity. Each showProgress call needs a matching hideProgress, or the window stays
 * untouchable.
 */
package kr.welmeto.sdk.feature.service

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kr.welmeto.sdk.R
import kr.welmeto.sdk.data.local.WelmeToSharedPreference
import kr.welmeto.sdk.data.remote.model.config.ConfigurationData
import kr.welmeto.sdk.databinding.ActivityServiceBinding

class ServiceActivity : AppCompatActivity() {
    /**
     * Inflated lazily on first use, and setContentView in onCreate is that first use, so every
     * later access gets the same view tree.
     */
    private val binding by lazy { ActivityServiceBinding.inflate(layoutInflater) }
    private val prefs by lazy { WelmeToSharedPreference(this) }
    private val serviceViewModel by viewModels<ServiceViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initialize()
    }

    private fun initialize() {
        with(binding) {
            ivServiceClose.setOnClickListener {
                finish()
            }

            // 탭 레이아웃 & 뷰페이저2 연결
            vpService.adapter = ServicePagerAdapter(this@ServiceActivity)
            // Tab titles follow the adapter's page order 0 to 2, and a position above 2 would
            // leave its tab without a title.
            TabLayoutMediator(tlServiceTab, vpService) { tab, position ->
                when (position) {
                    0 -> tab.text = getString(R.string.participation_history)
                    1 -> tab.text = getString(R.string.accumulation_history)
                    2 -> tab.text = getString(R.string.inquiry)
                }
            }.attach()
        }

        // 설정 데이터 불러와서 브랜드 컬러 등을 세팅합니다.
        val offerWallData = try {
            // Any exception while reading or decoding gives null here, which later falls back to
            // an empty ConfigurationData for the view model.
            Json.decodeFromString<ConfigurationData?>(prefs.getStringData("offerwall_config"))
        } catch (e: Exception) {
            null
        }

        offerWallData?.run {
            // 상태바 색상 변경
            with(window) {
                // brand_color must be a string Color.parseColor accepts, such as "#RRGGBB"; a bad
                // value leaves the status bar as it is.
                runCatching { statusBarColor = Color.parseColor(brand_color) }
            }
        }

        // The view model always receives a non-null configuration, even when nothing usable was
        // stored.
        serviceViewModel.setConfigurationData(offerWallData ?: ConfigurationData())
    }

    fun showProgress() {
        with(binding.layoutOfferwallLoading) {
            clBaseLoading.setVisibility(View.VISIBLE)
        }
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so nothing behind the loading
        // overlay can be tapped until hideProgress clears the flag.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    fun hideProgress() {
        with(binding.layoutOfferwallLoading) {
            clBaseLoading.setVisibility(View.GONE)
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_PRODUCT_ID = "extra_product_id"
        const val EXTRA_TX_ID = "extra_tx_id"
        const val EXTRA_EVENT_ID = "extra_event_id"
    }
}
