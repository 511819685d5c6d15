/*
 * Loads the user's participation history through ServiceRepository and exposes it as lists plus a
 * stream of UI states. getAllHistory emits Loading, then either a failure state or, on success,
 * fills the lists by status and signals PageEmpty or PageLoad, and finally Finish. The lists and
 * information are plain fields that the screen reads after those states arrive. offerwallConfig is
 * only stored here through setConfigurationData and read back.
 */
package kr.welmeto.sdk.feature.service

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
import kr.welmeto.sdk.data.remote.model.config.ConfigurationData
import kr.welmeto.sdk.data.remote.model.service.Product
import kr.welmeto.sdk.data.remote.model.service.ServiceResponse
import kr.welmeto.sdk.data.remote.repository.service.ServiceRepository

internal class ServiceViewModel(
    private val serviceRepository: ServiceRepository = ServiceRepository(),
) : ViewModel() {
    /**
     * Result states for one history request; Failed carries the server's message for display.
     */
    sealed class ServiceUiState {
        object Loading : ServiceUiState()
        object PageEmpty : ServiceUiState()
        object PageLoad : ServiceUiState()
        data class Failed(val message: String) : ServiceUiState()
        object Exception : ServiceUiState()
        object ConnectionError : ServiceUiState()
        object Finish : ServiceUiState()
    }

    companion object {
        private const val ACCUMULATIONS = 0
        private const val PARTICIPATION = 1
        private val TAG = ServiceViewModel::class.java.simpleName
    }

    private var _accumulations = arrayListOf<Product>()
    private var _participationList = arrayListOf<Product>()
    /**
     * Starts with one default Product, and new products are inserted before it, so that entry
     * stays last in allList.
     */
    private var _allList = arrayListOf(Product())

    var information = ""
        private set

    /**
     * Each getter returns a fresh copy made by toList, so callers cannot change the backing lists.
     */
    val accumulations: List<Product> get() = _accumulations.toList()
    val participationList: List<Product> get() = _participationList.toList()
    val allList: List<Product> get() = _allList.toList()

    var offerwallConfig: ConfigurationData = ConfigurationData()
        private set

    /**
     * With no replay, a state emitted while nothing collects is lost, and emit waits until active
     * collectors take it, so collection should start before getAllHistory is called.
     */
    private var _participationState = MutableSharedFlow<ServiceUiState>()
    val participationState: SharedFlow<ServiceUiState>
        get() = _participationState.asSharedFlow()

    // 전체 참여 내역 요청
    fun getAllHistory() {
        viewModelScope.launch(Dispatchers.Main) {
            _participationState.emit(ServiceUiState.Loading)
            runCatching {
                // The request carries WelmeTo.config.encrypt(), and any exception thrown here is
                // routed to onFailure.
                serviceRepository.getAllHistory(WelmeTo.config.encrypt())
            }.onSuccess {
                // Result 0 is success; a code inside Constants.ERROR_CODE_RANGE_600_TO_699 gives
                // Failed with the server message; any other code is logged and gives Exception.
                if (it.result == 0) {
                    successGetAllHistory(it)
                } else if (it.result in Constants.ERROR_CODE_RANGE_600_TO_699) {
                    _participationState.emit(ServiceUiState.Failed(it.message))
                } else {
                    LogUtil.d(TAG, it.message)
                    _participationState.emit(ServiceUiState.Exception)
                }
                LogUtil.p(TAG, "[getAllHistory] response : $it")
            }.onFailure {
                LogUtil.d(TAG, "[getAllHistory] throwable : ${it.message}")
                // Only an unresolved host counts as a connection error; every other throwable
                // becomes Exception.
                if (it is UnknownHostException) {
                    _participationState.emit(ServiceUiState.ConnectionError)
                } else {
                    _participationState.emit(ServiceUiState.Exception)
                }
            }
            // Finish is emitted after every outcome, success or failure.
            _participationState.emit(ServiceUiState.Finish)
        }
    }

    private fun filteredServiceType(products: List<Product>) {
        // Products whose status is neither 0 nor 1 land only in allList. Nothing clears these
        // lists, so each successful response adds to what earlier responses added.
        _participationList.addAll(products.filter { it.status == PARTICIPATION })
        _accumulations.addAll(products.filter { it.status == ACCUMULATIONS })
        _allList.addAll(0, products)
        checkValidServiceTypeList()
    }

    private fun checkValidServiceTypeList() {
        // This runs in its own coroutine on Main, so PageEmpty or PageLoad may reach collectors
        // after Finish. The choice looks only at the participation list, so a response holding
        // only status 0 items still gives PageEmpty.
        viewModelScope.launch(Dispatchers.Main) {
            if (_participationList.isEmpty()) _participationState.emit(ServiceUiState.PageEmpty) else _participationState.emit(ServiceUiState.PageLoad)
        }
    }

    private fun successGetAllHistory(response: ServiceResponse) {
        information = response.data.information
        filteredServiceType(response.data.campaigns)
    }

    fun setConfigurationData(configurationData: ConfigurationData) {
        offerwallConfig = configurationData
    }
}
