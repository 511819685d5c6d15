/*
 * Tracks one news-reading reward session and reports its end to the campaign repository.
 * setRewardRequirements stores the scroll ratio, the duration multiplied by 1000 and a timeout
 * converted from minutes to seconds. isWithinRewardTime compares the time elapsed since the view
 * model was created against that timeout. endJoin sends the completion request and publishes the
 * outcome on newsState. The isRewarded flag is set by callers, and endJoin does nothing once it is
 * true.
 */
package kr.welmeto.sdk.feature.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kr.welmeto.sdk.WelmeTo
import kr.welmeto.sdk.core.common.Constants
import kr.welmeto.sdk.core.common.extension.getCurrentUnixTimestamp
import kr.welmeto.sdk.core.common.extension.second
import kr.welmeto.sdk.core.common.util.LogUtil
import kr.welmeto.sdk.data.remote.repository.campaign.CampaignRepository

class NewsViewModel(
    private val campaignRepository: CampaignRepository = CampaignRepository(),
) : ViewModel() {
    companion object {
        private const val TAG = "NewsViewModel"
    }

    var isFirstFinish = false
    var isRewarded = false
    var isScrollFinish = false

    private var newsTimeout = 5L
    /**
     * Captured at construction, so the reward window is measured from when this view model was
     * created, not from any later call.
     */
    private var startJoinTime = getCurrentUnixTimestamp()
    var screenState: CurrentScreenState = CurrentScreenState.FOREGROUND
    var scrollRatio: Double = 1.0
        private set
    private val _newsState = MutableStateFlow<NewsUiState>(NewsUiState.Init)
    val newsState: StateFlow<NewsUiState>
        get() = _newsState.asStateFlow()
    /**
     * setRewardRequirements replaces this with durationTime * 1000, so a duration of 15 becomes
     * 15000.
     */
    var remainingTime = 12.second()
        private set
    var currentUrl: String = ""

    fun endJoin(q: String) {
        // Once isRewarded is true, no request is sent and newsState keeps its current value.
        if (!isRewarded) {
            viewModelScope.launch(Dispatchers.Main) {
                runCatching {
                    campaignRepository.endJoin(q, WelmeTo.config.encrypt())
                }.onSuccess { response ->
                    when (response.result) {
                        // A result of 0 counts as success. Codes in ERROR_CODE_RANGE_600_TO_699
                        // are passed on with their message, and any other code becomes Exception.
                        0 -> _newsState.emit(NewsUiState.EndJoin)
                        in Constants.ERROR_CODE_RANGE_600_TO_699 -> {
                            _newsState.emit(
                                NewsUiState.Failed(response.result, response.message),
                            )
                        }
                        else -> {
                            LogUtil.d(TAG, response.message)
                            _newsState.emit(NewsUiState.Exception)
                        }
                    }
                    LogUtil.p(TAG, "[endJoin] response : $response")
                }.onFailure {
                    LogUtil.d(TAG, "[endJoin] throwable : ${it.message}")
                    // A failed host lookup is reported as ConnectionError, so the UI can tell it
                    // apart from other thrown errors.
                    if (it is UnknownHostException) _newsState.emit(NewsUiState.ConnectionError)
                    else _newsState.emit(NewsUiState.Exception)
                }
            }
        }
    }

    fun isWithinRewardTime(): Boolean {
        // The comparison is strict: with a 5-minute timeout (300), an elapsed 299 is within the
        // window and 300 is not.
        return (getCurrentUnixTimestamp() - startJoinTime) < newsTimeout
    }

    fun setRewardRequirements(
        scrollRatio: Double,
        durationTime: Int,
        newsTimeout: Int,
    ) {
        this.scrollRatio = scrollRatio
        remainingTime = durationTime * 1000L
        // Until this runs, newsTimeout keeps its default of 5.
        this.newsTimeout = newsTimeout.minuteToSeconds()
    }

    private fun Int.minuteToSeconds(): Long {
        return this.toLong() * 60
    }
}
