/*
 * Shows one campaign passed in the launching intent, styles it from a JSON configuration kept in
 * shared preferences, and runs the join flow by collecting states from the view model. Tapping the
 * CTA asks the view model to read the locally stored campaign record. checkCampaign compares that
 * record with the displayed campaign by tx_id and then starts a join, ends a join or opens the
 * campaign link. handleCampaignState turns each state into a progress overlay, browser navigation,
 * a result for the caller or a dialog that closes the screen. States are handled only while the
 * activity is at least STARTED.
 */
package kr.welmeto.sdk.feature.campaign.detail

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import kr.welmeto.sdk.WelmeTo
import kr.welmeto.sdk.R
import kr.welmeto.sdk.core.common.extension.showFailureDialog
import kr.welmeto.sdk.core.common.extension.loadThumbnail
import kr.welmeto.sdk.core.common.extension.getFirstDecimalPlace
import kr.welmeto.sdk.core.common.extension.toKoreanMoneyFormat
import kr.welmeto.sdk.core.common.util.LogUtil
import kr.welmeto.sdk.data.local.WelmeToSharedPreference
import kr.welmeto.sdk.data.local.db.Campaign
import kr.welmeto.sdk.data.local.db.CampaignDatabase
import kr.welmeto.sdk.data.local.db.CampaignType
import kr.welmeto.sdk.data.local.db.InstallType
import kr.welmeto.sdk.data.local.repository.CampaignDBRepository
import kr.welmeto.sdk.data.local.repository.ParticipationRepository
import kr.welmeto.sdk.data.remote.model.campaign.CampaignData
import kr.welmeto.sdk.data.remote.model.config.ConfigurationData
import kr.welmeto.sdk.databinding.ActivitySimpleDetailBinding
import kr.welmeto.sdk.feature.campaign.CampaignFragment
import kr.welmeto.sdk.feature.offerwall.OfferWallActivity

class CampaignDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * Key of the serializable CampaignData the launching screen must supply; it is read once
         * in initialize.
         */
        const val EXTRA_CAMPAIGN = "extra_campaign"
        private const val TAG = "CampaignDetailActivity"

        /**
         * For these server codes handleCampaignState sets RESULT_OK for the caller before showing
         * the failure dialog; any other code only shows the dialog.
         */
        private const val ALREADY_PARTICIPATED = 601 //이미 참여한 캠페인입니다
        private const val TERMINATED = 605 //대상자 전송이 완료되어 더이상 진행할 수 없습니다
        private const val TERMINATED_TODAY = 606 //일일 대상자 전송이 완료되어 더이상 진행할 수 없습니다
        private const val PROBLEM_FROM_SUPPLIER = 607 //광고주  측 문제로 더이상 진행할 수 없습니다.
    }

    /**
     * Inflated on first access, which is setContentView in onCreate, so every later view reference
     * uses this same tree.
     */
    private val binding by lazy { ActivitySimpleDetailBinding.inflate(layoutInflater) }

    /**
     * Registered in initialize. When the view model reports a join in progress, the caller
     * receives START_JOIN_SUCCESS instead of the default cancelled result before the screen
     * finishes.
     */
    private val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.isJoin) {
                    setResult(CampaignFragment.START_JOIN_SUCCESS , Intent(this@CampaignDetailActivity , OfferWallActivity::class.java))
                }
                finish()
            }
        }
    }

    /**
     * Built on the campaign DAO of the local database and handed to the view model factory, so the
     * view model can reach the stored campaign records.
     */
    private val campaignDBRepository: CampaignDBRepository by lazy {
        ParticipationRepository(CampaignDatabase.getDatabase(this).campaignDao())
    }

    /**
     * Obtained through ViewModelProvider with a custom factory, so the same instance is returned
     * across configuration changes of this activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, CampaignDetailViewModelProvider(campaignDBRepository = campaignDBRepository)).get(CampaignDetailViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initialize()
    }

    private fun initialize() {
        // The campaign must be set before bindingView, which reads viewModel.campaign for every
        // text and image. On API 33 and above the type-safe overload is used, and a null result
        // becomes a default CampaignData.
        viewModel.setCampaignDetailVO(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_CAMPAIGN, CampaignData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_CAMPAIGN) as CampaignData
        } ?: CampaignData())

        // Views are bound before collection starts, so the first state handled already finds
        // populated views.
        bindingView()
        observeCampaignState()
        onBackPressedDispatcher.addCallback(this , onBackPressedCallback)
    }

    private fun observeCampaignState() {
        // repeatOnLifecycle cancels collection when the activity falls below STARTED and restarts
        // it on return, so no state is handled while the screen is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.campaignDetailState.collect {
                    handleCampaignState(it)
                }
            }
        }
    }

    private fun handleCampaignState(state: CampaignDetailState) {
        when (state) {
            is CampaignDetailState.Loading -> {
                showProgress()
            }
            is CampaignDetailState.StartJoin -> {
                // With no stored record, or one whose installType is NONE, the user is sent to the
                // link. A stored CPI record ends the join at once, and any other stored type does
                // nothing here.
                if (viewModel.dbCampaign == null || viewModel.dbCampaign?.installType == InstallType.NONE) {
                    moveBrowserScreen()
                } else {
                    if (viewModel.dbCampaign?.campaignType == CampaignType.CPI) {
                        viewModel.endJoin()
                    }
                }
            }
            is CampaignDetailState.EndJoin -> {
                campaignEndJoinSuccess()
            }
            is CampaignDetailState.Failed -> {
                when(state.code) {
                    ALREADY_PARTICIPATED , TERMINATED , TERMINATED_TODAY , PROBLEM_FROM_SUPPLIER -> {
                        setResult(Activity.RESULT_OK , Intent(this , OfferWallActivity::class.java))
                    }
                    else -> {}
                }

                // Each Failed state shows the server message and passes finish as the dialog
                // callback, whether or not a result was set above.
                showFailureDialog(state.message) { finish() }
            }
            is CampaignDetailState.Exception -> {
                // Exception and ConnectionError differ only in the message text; both close the
                // screen through the dialog.
                showFailureDialog(getString(R.string.check_network_state)) { finish() }
            }
            is CampaignDetailState.ConnectionError -> {
                showFailureDialog(getString(R.string.check_internet)) { finish() }
            }
            is CampaignDetailState.ReadCampaign -> {
                checkCampaign(state.campaign)
            }
            is CampaignDetailState.Finish -> {
                // Finish is the only state that clears the touch block that Loading sets.
                hideProgress()
            }
            is CampaignDetailState.MoveUrlPage -> {
                moveBrowserScreen()
            }
        }
    }

    /**
     * For example, if the displayed tx_id equals the stored one and the record is INSTALLED and
     * CPI, the join ends. If the ids match otherwise, the link opens. If the ids differ, or there
     * is no record, a new join starts.
     */
    private fun checkCampaign(campaign: Campaign?) {
        // Kept on the view model because handleCampaignState reads it again when StartJoin
        // arrives.
        viewModel.dbCampaign = campaign
        if (viewModel.dbCampaign == null) {
            viewModel.startJoin()
            return
        }
        val isSameCampaign = viewModel.campaign.tx_id == viewModel.dbCampaign?.tx_id

        if (isSameCampaign) {
            if (viewModel.dbCampaign?.installType == InstallType.INSTALLED) {
                if (viewModel.dbCampaign?.campaignType == CampaignType.CPI) {
                    viewModel.endJoin()
                    return
                }
            }
            moveBrowserScreen()
        } else if (isSameCampaign.not()) {
            viewModel.startJoin()
        }
    }

    private fun bindingView() {
        // A missing or malformed "offerwall_config" makes decoding fail, which yields null. Each
        // use below then falls back to the default brand colour, an empty title and the "P" unit.
        val sharedPreference = WelmeToSharedPreference(this)
        val configString = sharedPreference.getStringData("offerwall_config")
        val configData = try {
            Json.decodeFromString<ConfigurationData?>(configString)
        } catch (e: Exception) {
            null
        }

        window.statusBarColor = Color.parseColor(configData?.brand_color ?: "#D1B2FF")

        binding.apply {
            tvDetailTitle.text = configData?.main_title ?: ""
            tvCta.apply {
                text = viewModel.campaign.cta
                setOnClickListener {
                    // The SDK config is set up from this activity when needed before readCampaign
                    // runs.
                    if (WelmeTo.config.isInitialized.not()) {
                        WelmeTo.setWelmeToConfig(this@CampaignDetailActivity)
                    }
                    viewModel.readCampaign()
                }
            }
            ivSimpleDetailClose.setOnClickListener {
                finish()
            }
            tvCta.backgroundTintList = ColorStateList.valueOf(Color.parseColor(configData?.brand_color ?: "#D1B2FF"))

            tvCampaignDetailDesDetail.text = viewModel.campaign.description_detail


            // An empty description collapses the view to zero height instead of leaving a blank
            // line.
            if (viewModel.campaign.description != "") {
                tvCampaignDetailDes.text = viewModel.campaign.description
            } else {
                tvCampaignDetailDes.height = 0
            }

            when {
                // The card layout is used only when ui_style is 1 and an image URL exists, and
                // every other case uses the icon layout. In this branch configData is non-null, so
                // brand_color and pnt_unit are read without fallbacks.
                configData?.ui_style == 1 && viewModel.campaign.image != "" -> {
                    layoutCampaignDetailCard.root.visibility = View.VISIBLE
                    layoutCampaignDetailCard.ivCampaignDetailThumb.loadThumbnail(viewModel.campaign.image)
                    layoutCampaignDetailCard.tvCampaignDetailAdType.text = viewModel.campaign.type_message
                    layoutCampaignDetailCard.tvCampaignDetailTitle.text = viewModel.campaign.title
                    layoutCampaignDetailCard.tvCampaignDetailPoint.setTextColor(Color.parseColor(configData.brand_color))
                    // When the printed value from getFirstDecimalPlace ends in '0', for instance
                    // 12.0, the price is shown as the whole number 12. Otherwise the value is
                    // shown with its decimal.
                    layoutCampaignDetailCard.tvCampaignDetailPoint.text = if (viewModel.campaign.u_price.getFirstDecimalPlace().toString().last() == '0') {
                        viewModel.campaign.u_price.toInt().toKoreanMoneyFormat() + " ${configData.pnt_unit}"
                    } else {
                        viewModel.campaign.u_price.getFirstDecimalPlace().toKoreanMoneyFormat() + " ${configData.pnt_unit}"
                    }
                }
                else -> {
                    layoutCampaignDetailIcon.root.visibility = View.VISIBLE
                    layoutCampaignDetailIcon.ivCampaignDetailIconThumb.loadThumbnail(viewModel.campaign.icon)
                    layoutCampaignDetailIcon.tvCampaignDetailIconAdType.text = viewModel.campaign.type_message
                    layoutCampaignDetailIcon.tvCampaignDetailIconTitle.text = viewModel.campaign.title
                    layoutCampaignDetailIcon.tvCampaignDetailIconPoint.setTextColor(Color.parseColor(configData?.brand_color ?: "#D1B2FF"))
                    // Same rounding rule as the card layout, but here every config value can be
                    // null and falls back to a default.
                    layoutCampaignDetailIcon.tvCampaignDetailIconPoint.text = if (viewModel.campaign.u_price.getFirstDecimalPlace().toString().last() == '0') {
                        viewModel.campaign.u_price.toInt().toKoreanMoneyFormat() + " ${configData?.pnt_unit ?: "P"}"
                    } else {
                        viewModel.campaign.u_price.getFirstDecimalPlace().toKoreanMoneyFormat() + " ${configData?.pnt_unit ?: "P"}"
                    }
                }
            }
        }
    }

    /**
     * Opens viewModel.link with ACTION_VIEW. The click tracker is sent only after startActivity
     * returns, so a bad URI or a missing handler app skips tracking and goes to the catch block.
     */
    private fun moveBrowserScreen() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(viewModel.link)
            startActivity(intent)

            viewModel.sendClickTracker()
            // For a CPE campaign the screen reports START_JOIN_SUCCESS and closes right after the
            // link opens; other types stay open so the join can be completed on return.
            if (viewModel.campaign.type == CampaignDetailViewModel.CPE) {
                setResult(CampaignFragment.START_JOIN_SUCCESS, Intent(this, OfferWallActivity::class.java))
                finish()
            }
        } catch (e: Exception) {
            LogUtil.d(TAG, "moveBrowserScreen : " + e.message)
            // Any failure while opening the link is logged and closes the screen after the
            // invalid-URL dialog.
            showFailureDialog(getString(R.string.invalid_url)) { finish() }
        }
    }

    private fun campaignEndJoinSuccess() {
        // RESULT_OK is set before the dialog, so the caller sees success even if the user leaves
        // without tapping it.
        setResult(Activity.RESULT_OK, Intent(this, OfferWallActivity::class.java))
        showFailureDialog(getString(R.string.success_campaign)) { finish() }
    }

    private fun showProgress() {
        binding.layoutOfferwallLoading.clBaseLoading.visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so the CTA cannot be tapped
        // again while a request is running; only hideProgress removes it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun hideProgress() {
        binding.layoutOfferwallLoading.clBaseLoading.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Only calls super, which routes the press through the dispatcher to the callback registered
     * in initialize.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
