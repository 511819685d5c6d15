/*
 * Shows a news page in a WebView and fills a two-stage reward progress bar. The first animation
 * runs to 50% over half of the view model's remainingTime. The second animation, to 100%, starts
 * only once that animation has reached 50% and the user has scrolled past a configured share of
 * the page height. The isFirstFinish and isScrollFinish flags on NewsViewModel record which of the
 * two happened first, so whichever finishes last starts the second stage. At 100% the reward
 * request goes through the view model, and its newsState flow is turned into status text and an
 * activity result. Lifecycle callbacks record foreground or background state in the view model.
 */
package kr.welmeto.sdk.feature.news

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kr.welmeto.sdk.R
import kr.welmeto.sdk.core.common.extension.showFailureDialog
import kr.welmeto.sdk.core.common.extension.showToast
import kr.welmeto.sdk.core.common.util.LogUtil
import kr.welmeto.sdk.core.ui.webview.CustomWebView
import kr.welmeto.sdk.data.local.WelmeToSharedPreference
import kr.welmeto.sdk.data.remote.model.config.ConfigurationData
import kr.welmeto.sdk.databinding.ActivityNewsDetailBinding
import kr.welmeto.sdk.feature.offerwall.OfferWallActivity

class NewsActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "NewsActivity"
        const val EXTRA_NEWS_URL = "news_url"
        const val EXTRA_JOIN_DATA = "extra_join_data"
    }

    private val binding by lazy { ActivityNewsDetailBinding.inflate(layoutInflater) }
    private val newsViewModel: NewsViewModel by viewModels()
    private var newsCountDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initialize()
    }

    private fun initialize() {
        val sharedPreference = WelmeToSharedPreference(this)
        // The stored configuration is a JSON string; scroll ratio, view and timeout limits and the
        // brand colour all come from it.
        val configString = sharedPreference.getStringData("offerwall_config")
        // Any parse failure leaves configData null, so the defaults below apply; the brand colour
        // falls back to the default configuration's when it is missing or does not parse.
        val configData = try { Json.decodeFromString<ConfigurationData?>(configString) } catch (e: Exception) { null }
        val brandColor = runCatching { Color.parseColor(configData?.brand_color) }.getOrElse { Color.parseColor(ConfigurationData().brand_color) }
        window.statusBarColor = brandColor
        binding.pgPointReceiveState.setIndicatorColor(brandColor)
        // Without a configuration, the scroll ratio of 1.0 means the user must scroll to the full
        // content height, and the other two limits default to 5000 and 5.
        newsViewModel.setRewardRequirements(configData?.news_scroll ?: 1.0, configData?.news_view ?: 5000, configData?.news_timeout ?: 5)
        // firstCheck reads newsViewModel.remainingTime for its duration, so it runs after the
        // requirements have been handed to the view model.
        firstCheck(binding.pgPointReceiveState)
        binding.ivDetailClose.setOnClickListener {
            finish()
        }
        observeNewsUiState()
        // Remote WebView debugging is switched on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        loadUrl()
        setupWebView(binding.wvDetail)
    }

    private fun loadUrl() {
        val url = intent.getStringExtra(EXTRA_NEWS_URL)
        if (url != null) {
            Log.d(TAG, "loadUrl : $url")
            // This value is compared against failing URLs in onReceivedError, so it must be set
            // before the load starts.
            newsViewModel.currentUrl = url // 새로운 URL을 ViewModel에 저장
            binding.wvDetail.loadUrl(url)
        } else {
            // A missing URL extra ends the screen at once with a toast.
            showToast(getString(R.string.news_invalid_url))
            finish()
        }
    }

    private fun setupWebView(webView: CustomWebView) {
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        webView.webViewClient = object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    // The newer error callback forwards to the older overload, so both API paths
                    // share one handler.
                    onReceivedError(view, error.errorCode, error.description.toString(), request.url.toString())
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    // Errors for sub-resources such as images are ignored; only a failure of the
                    // page's own URL shows the dialog, whose confirm closes the screen, and hides
                    // the progress bar.
                    if (failingUrl != null && newsViewModel.currentUrl == failingUrl) {
                        this@NewsActivity.showFailureDialog(
                            getString(R.string.webview_failure_message)
                        ) { finish() }
                        binding.pgPointReceiveState.visibility = View.GONE
                    }
                }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                LogUtil.d(TAG, "onPageFinished")
            }
        }
        scrollChangeCallback(webView)
    }

    private fun scrollChangeCallback(webView: CustomWebView) {
        webView.apply {
            // API 23 and above use the platform View scroll listener, while older versions use
            // CustomWebView's own callback.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setOnScrollChangeListener { _, _, scrollY, _, _ ->
                    val scrollRange = (webView.contentHeight * newsViewModel.scrollRatio).toInt()
                    if (scrollY >= scrollRange) {
                        checkRewardScroll(webView)
                    }
                }
            } else {
                setOnScrollChangedCallback { _, scrollY, _, _ ->
                    val scrollRange = (webView.contentHeight * newsViewModel.scrollRatio).toInt()
                    if (scrollY >= scrollRange) {
                        checkRewardScroll(webView)
                    }
                }
            }
        }
    }

    /**
     * When the first animation has already parked at 50%, the scroll starts the second stage.
     * Otherwise it only records that the scroll is done, so firstCheck starts the second stage
     * when it reaches 50%.
     */
    fun checkRewardScroll(webview: CustomWebView) {
        if(newsViewModel.isFirstFinish) {
            newsViewModel.isFirstFinish = false
            secondCheck(binding.pgPointReceiveState)
            webview.setOnScrollChangedCallback(null)
        } else {
            newsViewModel.isScrollFinish = true
            webview.setOnScrollChangedCallback(null)
        }
    }

    private fun observeNewsUiState() {
        lifecycleScope.launch {
            // Each emitted state is handled on the lifecycle scope; the Init state changes nothing
            // on screen.
            newsViewModel.newsState.collect { uiState ->
                handleNewsUiState(uiState)
            }
        }
    }

    private fun handleNewsUiState(newsUiState: NewsUiState) {
        when(newsUiState) {
            is NewsUiState.EndJoin -> {
                rewardSuccess()
            }
            is NewsUiState.Failed -> {
                showFailedType(newsUiState.code, newsUiState.message)
            }
            is NewsUiState.Exception -> {
                showToast(getString(R.string.check_network_state))
                updateRewardExpiryView(getString(R.string.reward_failed))
            }
            is NewsUiState.ConnectionError -> {
                showToast(getString(R.string.check_internet))
                updateRewardExpiryView(getString(R.string.reward_failed))
            }
            is NewsUiState.Init -> {}
        }
    }
    private fun showFailedType(code: Int, message: String) {
        when(code) {
            // These codes count as already rewarded: the status text says so and the result is
            // still RESULT_OK.
            601, 602, 605 -> {
                updateRewardExpiryView(getString(R.string.already_rewarded))
                showToast(message)
                val intent = Intent(this, OfferWallActivity::class.java)
                setResult(RESULT_OK, intent)
            }
            // Code 603 only updates the text and sets no result.
            603 -> updateRewardExpiryView(getString(R.string.reward_time_exceeded))
            else -> {
                // Any other code sets RESULT_CANCELED and shows the server's message.
                val intent = Intent(this, OfferWallActivity::class.java)
                setResult(RESULT_CANCELED, intent)
                updateRewardExpiryView(getString(R.string.reward_failed))
                showToast(message)
            }
        }
    }
    /**
     * A finished join shows the success text, forces the bar to 100% and reports RESULT_OK to the
     * caller.
     */
    private fun rewardSuccess() {
        binding.tvNewsWriting.text = getString(R.string.news_reward_success)
        binding.pgPointReceiveState.progress = 100
        val intent = Intent(this, OfferWallActivity::class.java)
        setResult(RESULT_OK, intent)
    }

    private fun updateRewardExpiryView(message: String) {
        binding.tvNewsWriting.text = message
    }

    override fun onStop() {
        super.onStop()
        // Both onStop and onPause mark the screen as background, and onResume and onRestart mark
        // it as foreground.
        newsViewModel.screenState = CurrentScreenState.BACKGROUND
        newsCountDownTimer?.cancel()
    }

    override fun onRestart() {
        super.onRestart()
        newsViewModel.screenState = CurrentScreenState.FOREGROUND
    }

    override fun onDestroy() {
        super.onDestroy()
        newsCountDownTimer?.cancel()
        newsCountDownTimer = null
    }

    override fun onResume() {
        super.onResume()
        newsViewModel.screenState = CurrentScreenState.FOREGROUND
        binding.wvDetail.onResume()
    }

    override fun onPause() {
        binding.wvDetail.onPause()
        newsViewModel.screenState = CurrentScreenState.BACKGROUND
        super.onPause()
    }

    fun firstCheck(progressBar: ProgressBar) {
        // Each stage registers its own helper with the activity lifecycle and hands it the
        // animator.
        val helper = ProgressAnimationHelper(this)
        lifecycle.addObserver(helper)
        val baseProgress = 50
        // The target is one past the base value because the listener checks for 50 or 51; with a
        // remainingTime of 10000 the animation lasts 5000 ms.
        val animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, baseProgress + 1)
        animator.duration = newsViewModel.remainingTime / 2
        animator.interpolator = LinearInterpolator()

        // 각 업데이트마다 호출되는 콜백
        animator.addUpdateListener { animation ->
            binding.tvProgressPercent.text = "${progressBar.progress}%"
            // Integer frames can jump past 50 and land on 51, so both values are accepted and the
            // bar is pinned back to 50.
            if (progressBar.progress == baseProgress || progressBar.progress == (baseProgress + 1)) {
                progressBar.progress = baseProgress // 진행률을 기본으로 설정
                binding.tvProgressPercent.text = "${progressBar.progress}%"
                // If the scroll threshold was already crossed, the second stage begins
                // immediately.
                if(newsViewModel.isScrollFinish) {
                    secondCheck(binding.pgPointReceiveState)
                    // Removing the listener keeps this branch from running again on later frames.
                    animator.removeAllUpdateListeners()
                } else {
                    // Otherwise the flag lets checkRewardScroll start the second stage later, when
                    // the scroll threshold is met.
                    newsViewModel.isFirstFinish = true
                    animator.removeAllUpdateListeners()
                }
            }
        }
        helper.setAnimator(animator)
        animator.start()
    }

    fun secondCheck(progressBar: ProgressBar) {
        val helper = ProgressAnimationHelper(this)
        lifecycle.addObserver(helper)
        val baseProgress = 100
        // The second stage continues from the current progress (normally 50) toward 101, over the
        // same half of remainingTime.
        val animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, baseProgress + 1)
        animator.duration = newsViewModel.remainingTime / 2
        animator.interpolator = LinearInterpolator()

        // 각 업데이트마다 호출되는 콜백
        animator.addUpdateListener { animation ->
            binding.tvProgressPercent.text = "${progressBar.progress}%"
            // Only an exact 100 triggers the reward check, and the listener is removed afterwards
            // so the request is sent once.
            if (progressBar.progress == baseProgress) {
                binding.tvProgressPercent.text = "${progressBar.progress}%"
                // The reward is claimed only if isWithinRewardTime() holds; otherwise the user is
                // told the time limit was exceeded. A missing join extra is sent as an empty
                // string.
                if(newsViewModel.isWithinRewardTime()) {
                    newsViewModel.endJoin(intent.getStringExtra(EXTRA_JOIN_DATA) ?: "")
                    newsViewModel.isRewarded = true
                } else {
                    updateRewardExpiryView(getString(R.string.reward_time_exceeded))
                }
                animator.removeAllUpdateListeners()
            }
        }
        helper.setAnimator(animator)
        animator.start()
    }
}
