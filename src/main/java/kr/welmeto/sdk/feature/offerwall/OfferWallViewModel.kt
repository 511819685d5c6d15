/*
 * Fetches the offer wall configuration from ConfigRepository and turns the outcome into
 * OfferWallUiState events on a shared flow. getOfferWallConfiguration launches a coroutine in
 * viewModelScope, passes WelmeTo.config.encrypt() to the repository, and maps either the response
 * code or the thrown error to exactly one state. Observers must already be collecting
 * offerwallUiState when the call is made, because the flow keeps no replay and a value emitted
 * with no collector is dropped.
 */
package kr.welmeto.sdk.feature.offerwall

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kr.welmeto.sdk.WelmeTo
import kr.welmeto.sdk.core.common.Constants
import kr.welmeto.sdk.core.common.util.LogUtil
import kr.welmeto.sdk.data.remote.repository.config.ConfigRepository

class OfferWallViewModel(
    private val offerwallRepository: ConfigRepository = ConfigRepository()
): ViewModel() {
    /**
     * Created with no replay and no buffer, so emit suspends until every current collector has
     * taken the value.
     */
    private val _offerwallUiState = MutableSharedFlow<OfferWallUiState>()
    val offerwallUiState: SharedFlow<OfferWallUiState> = _offerwallUiState.asSharedFlow()

    fun getOfferWallConfiguration() {
        viewModelScope.launch(Dispatchers.Main) {
            // Any throwable from the encrypt call or the repository goes to onFailure instead of
            // ending the coroutine with an uncaught error.
            kotlin.runCatching { offerwallRepository.getOfferWallConfiguration(
                WelmeTo.config.encrypt()
            ) }.onSuccess {
                // Only result 0 counts as success; a non-zero code inside
                // Constants.ERROR_CODE_RANGE_600_TO_699 becomes Failed with the response message,
                // and any other non-zero code becomes the generic Exception state.
                if (it.result == 0) {
                    _offerwallUiState.emit(OfferWallUiState.GetConfiguration(it))
                } else if (it.result in Constants.ERROR_CODE_RANGE_600_TO_699) {
                    _offerwallUiState.emit(OfferWallUiState.Failed(it.message))
                } else {
                    _offerwallUiState.emit(OfferWallUiState.Exception)
                }
                Log.d(TAG, "[getOfferWallConfiguration] result code : ${it.result}")
                if (it.result != 0) {
                    Log.d(TAG, "[getOfferWallConfiguration] result message : ${it.message}")
                }
                LogUtil.p(TAG, "[getOfferWallConfiguration] response : $it")
            }.onFailure {
                Log.d(TAG, "[getOfferWallConfiguration] throwable : ${it.message}")

                // An unresolvable host name maps to ConnectionError; every other throwable maps to
                // Exception.
                when (it) {
                    is UnknownHostException -> {
                        Log.d(TAG, "[getOfferWallConfiguration] UnknownHostException : ${it.message}")
                        _offerwallUiState.emit(OfferWallUiState.ConnectionError)
                    }
                    else -> {
                        Log.d(TAG, "[getOfferWallConfiguration] Exception : ${it.message}")
                        _offerwallUiState.emit(OfferWallUiState.Exception)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "OfferWallViewModel"
    }
}
