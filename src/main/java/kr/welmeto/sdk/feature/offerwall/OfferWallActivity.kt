/*
 * Hosts the offer wall: once the user has agreed to the privacy notice, it requests the
 * configuration and builds the header colours and one CampaignFragment tab per category from it.
 * The view model's offerwallUiState drives the screen; every state hides the loading view, and
 * each failure shows a dialog whose callback closes the activity. The configuration is saved to
 * shared preferences before the tabs are built, because each tab reads it back from there. On API
 * 26 and up a package add/remove receiver is registered for the activity's lifetime and
 * unregistered in onDestroy.
 */
package kr.welmeto.sdk.feature.offerwall

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.launch

import kr.welmeto.sdk.R
import kr.welmeto.sdk.WelmeTo
import kr.welmeto.sdk.core.common.extension.showFailureDialog
import kr.welmeto.sdk.core.ui.dialog.DialogEvent
import kr.welmeto.sdk.core.ui.dialog.privacy.PrivacyAgreementDialog
import kr.welmeto.sdk.data.local.WelmeToSharedPreference
import kr.welmeto.sdk.data.local.db.CampaignDatabase
import kr.welmeto.sdk.data.local.repository.ParticipationRepository
import kr.welmeto.sdk.data.remote.model.config.ConfigurationData
import kr.welmeto.sdk.databinding.ActivityOfferWallBinding
import kr.welmeto.sdk.feature.campaign.CampaignFragment
import kr.welmeto.sdk.feature.service.ServiceActivity

class OfferWallActivity : AppCompatActivity() {

    /**
     * Lazy, so it is inflated on first use, which is setContentView in onCreate.
     */
    private val binding by lazy { ActivityOfferWallBinding.inflate(layoutInflater) }
    private val prefs by lazy { WelmeToSharedPreference(this) }
    private val viewModel: OfferWallViewModel by viewModels()

    /**
     * Set only when registered on API 26 and up, so onDestroy unregisters only a receiver that was
     * registered.
     */
    private var appInstalledReceiver: AppInstalledReceiverApi26? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initialize()
    }

    override fun onDestroy() {
        appInstalledReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    private fun initialize() {
        with(binding) {
            ivClose.setOnClickListener {
                finish()
            }
            ivService.setOnClickListener {
                startActivity(Intent(this@OfferWallActivity, ServiceActivity::class.java))
            }
        }

        // API 26부터는 매니페스트 리시버로 앱 설치/삭제를 받을 수 없어 런타임에 등록합니다.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerAppInstalledReceiver()
        }

        // The flow has no replay, so collecting starts before the configuration is requested.
        observeOfferWallState()

        // The configuration is fetched only after consent; declining closes the activity without
        // any request.
        if (prefs.isPrivacyAgreed) {
            getOfferWallConfiguration()
        } else {
            PrivacyAgreementDialog(object : DialogEvent {
                override fun positive() {
                    prefs.isPrivacyAgreed = true
                    getOfferWallConfiguration()
                }

                override fun negative() {
                    finish()
                }
            }).show(supportFragmentManager, null)
        }
    }

    private fun registerAppInstalledReceiver() {
        val receiver = AppInstalledReceiverApi26(
            ParticipationRepository(CampaignDatabase.getDatabase(this).campaignDao())
        )
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            // Package broadcasts carry a package: URI, so without this scheme the filter would
            // match none of them.
            addDataScheme("package")
        }
        // From API 33 registerReceiver takes an export flag; earlier versions only have the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
        appInstalledReceiver = receiver
    }

    private fun getOfferWallConfiguration() {
        // Shown here and hidden again by handleOfferWallState, whatever state comes back.
        binding.clLoading.visibility = View.VISIBLE
        viewModel.getOfferWallConfiguration()
    }

    private fun observeOfferWallState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.offerwallUiState.collect {
                    handleOfferWallState(it)
                }
            }
        }
    }

    private fun handleOfferWallState(state: OfferWallUiState) {
        binding.clLoading.visibility = View.GONE

        when (state) {
            is OfferWallUiState.GetConfiguration -> {
                // Only the data part of the configuration response is used.
                setConfiguration(state.configuration.data)
            }
            is OfferWallUiState.Failed -> {
                showFailureDialog(state.message) { finish() }
            }
            is OfferWallUiState.ConnectionError -> {
                showFailureDialog(getString(R.string.check_internet)) { finish() }
            }
            is OfferWallUiState.Exception -> {
                showFailureDialog(getString(R.string.check_network_state)) { finish() }
            }
        }
    }

    private fun setConfiguration(data: ConfigurationData) {
        // A brand colour that Color.parseColor rejects is replaced by the default one before it is
        // stored and used, so no screen that reads it fails on it.
        val data = data.takeIf { runCatching { Color.parseColor(it.brand_color) }.isSuccess }
            ?: data.copy(brand_color = ConfigurationData().brand_color)
        // 다른 화면(실패 팝업, 상세, 뉴스, 고객센터)이 이 키로 설정을 읽습니다.
        prefs.setObject("offerwall_config", data)
        // Debug mode is on only when is_debug equals 1; any other value turns it off.
        WelmeTo.config.isDebug = data.is_debug == 1

        // Cannot throw here, because the colour was checked and replaced if needed above.
        val brandColor = Color.parseColor(data.brand_color)
        val categories = data.category

        with(binding) {
            tvOfferwallTitle.text = data.main_title
            clHeader.setBackgroundColor(brandColor)
            window.statusBarColor = brandColor

            tlTabs.setSelectedTabIndicatorColor(brandColor)
            tlTabs.setTabTextColors(ContextCompat.getColor(this@OfferWallActivity, R.color.gray), brandColor)

            // 카테고리마다 캠페인 목록 탭 하나
            vpNews.adapter = object : FragmentStateAdapter(this@OfferWallActivity) {
                // One page per category, in the configuration's order; an empty category list
                // leaves the pager empty.
                override fun getItemCount(): Int = categories.size

                override fun createFragment(position: Int): Fragment {
                    val category = categories[position]
                    // Copied into an ArrayList because newInstance takes one to store as a
                    // Serializable argument.
                    return CampaignFragment.newInstance(category.code, ArrayList(category.sub_category))
                }
            }

            // Attached after the adapter is set, because TabLayoutMediator.attach requires the
            // ViewPager2 to have one; titles come from the same category list as the pages.
            TabLayoutMediator(tlTabs, vpNews) { tab, position ->
                tab.text = categories[position].name
            }.attach()
        }
    }
}
