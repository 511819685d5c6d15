/*
 * Holds the campaign list screen's data and turns CampaignRepository calls into a stream of
 * CampaignUiState events. loadCampaign, startJoin and checkCampaign each launch on the main
 * dispatcher, emit Loading, run the repository call inside runCatching, then emit a result state
 * such as LoadCampaign, StartJoin, CheckCampaign, Failed, ConnectionError or Exception. Details
 * that the event does not carry, such as q, campaignUrl and campaignParticipationState, are stored
 * in properties that the UI reads once the event arrives. Impression and click trackers are sent
 * in separate coroutines and then cleared from their lists, so each one is sent once.
 */
package kr.welmeto.sdk.feature.campaign

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kr.welmeto.sdk.WelmeTo
import kr.welmeto.sdk.core.common.Constants.ERROR_CODE_RANGE_600_TO_699
import kr.welmeto.sdk.core.common.util.LogUtil
import kr.welmeto.sdk.data.local.db.CampaignType
import kr.welmeto.sdk.data.remote.Retrofit
import kr.welmeto.sdk.data.remote.model.campaign.CampaignData
import kr.welmeto.sdk.data.remote.model.config.ConfigurationData
import kr.welmeto.sdk.data.remote.model.config.WelmeToConfig
import kr.welmeto.sdk.data.remote.repository.campaign.CampaignRepository

/**
 * The repository defaults to a new CampaignRepository, so a no-argument constructor works, while a
 * different repository can be passed in.
 */
class CampaignViewModel(
    private val campaignRepository: CampaignRepository = CampaignRepository()
) : ViewModel() {
    companion object {
        private const val TAG = "CampaignViewModel"
        /**
         * Sent through Failed when startJoin gets result 0 but a null or empty link.
         */
        private const val SERVER_ERROR_MESSAGE = "서버 데이터에 문제가 발생하였습니다.\n잠시 후 다시 시도해주세요."
    }

    var hasSubCategories = false
    var hasTrackerOnFirstScreen = false // 첫 화면에서 imp_trackers 여부
    /**
     * Supplies the ui_style that loadCampaign copies into every loaded campaign, so
     * setOfferWallConfig has to run before loadCampaign for the style to apply.
     */
    var offerWallConfig = ConfigurationData()
        private set
    /**
     * q and campaignUrl are filled only by a successful startJoin, and the UI reads them after
     * StartJoin.
     */
    var q = ""
        private set
    var campaignUrl = ""
        private set
    var moveToScreen: MoveScreen = MoveScreen.NOTHING
        private set
    var onClickCampaignData = CampaignData()
        private set
    /**
     * Stays INIT until checkCampaign maps a server value, and the UI reads it after CheckCampaign.
     */
    var campaignParticipationState = CampaignParticipation.INIT
        private set

    /**
     * A default MutableSharedFlow has no replay or buffer, so a state emitted while no collector
     * is active is lost, and emit suspends until the active collectors take it.
     */
    private var _campaignsState = MutableSharedFlow<CampaignUiState>()
    val campaignsState: SharedFlow<CampaignUiState> get() = _campaignsState.asSharedFlow()

    /**
     * Holds the filtered list in server order. The tracker methods index into this list, not into
     * the sorted copy that may be emitted.
     */
    val campaigns = ArrayList<CampaignData>()

    var sortedType = SortedType.DEFAULT
    var currentSubCategory = -100

    //캠페인 목록 불러오기
    internal fun loadCampaign(config: WelmeToConfig, category: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            _campaignsState.emit(CampaignUiState.Loading)
            // Uses the config passed in, while startJoin and checkCampaign encrypt the global
            // WelmeTo.config. Any exception the call throws goes to onFailure.
            runCatching { campaignRepository.loadCampaign(config.encrypt(), category) }
                .onSuccess {
                    if (it.result == 0) {
                        // Unsupported or incomplete entries are dropped first, then each remaining
                        // entry gets the current offerWallConfig ui_style.
                        val tempCampaigns =
                            isValidCampaignCodeInCurrentVersion(it.data).map { campaignData ->
                                campaignData.copy(ui_style = offerWallConfig.ui_style)
                            }
                        // The list is replaced only on result 0, so after any failure the previous
                        // campaigns stay in place.
                        campaigns.clear()
                        campaigns.addAll(tempCampaigns)


                        val sortedCampaigns =
                            when (sortedType) {
                                // DEFAULT emits the campaigns object itself, while the price sorts
                                // emit new lists. For example, u_price 300, 100, 500 becomes 500,
                                // 300, 100 under PRICE_HIGH and 100, 300, 500 under PRICE_LOW.
                                SortedType.DEFAULT -> campaigns
                                SortedType.PRICE_HIGH -> campaigns.sortedWith(compareByDescending<CampaignData> { campaignData -> campaignData.u_price })
                                SortedType.PRICE_LOW -> campaigns.sortedWith(compareBy<CampaignData> { campaignData -> campaignData.u_price })
                            }
                        // This branch emits no Finish; progressFinish can emit one separately.
                        _campaignsState.emit(CampaignUiState.LoadCampaign(sortedCampaigns))
                    } else {
                        // For codes in this range the server message goes to the UI through
                        // Failed. Any other non-zero code is only logged and reported as
                        // Exception.
                        if (it.result in ERROR_CODE_RANGE_600_TO_699) {
                            _campaignsState.emit(CampaignUiState.Failed(it.message))
                        } else {
                            LogUtil.d(TAG, it.message)
                            _campaignsState.emit(CampaignUiState.Exception)
                        }
                        _campaignsState.emit(CampaignUiState.Finish)
                    }
                    LogUtil.p(TAG, "[loadCampaign] response : " + it.toString())
                }.onFailure { throwable ->
                    LogUtil.d(TAG, "throwable : " + throwable.message.toString())
                    // UnknownHostException, which is thrown when the host name can't be resolved,
                    // maps to ConnectionError; every other failure maps to Exception.
                    if (throwable is UnknownHostException) {
                        _campaignsState.emit(CampaignUiState.ConnectionError)
                    } else {
                        _campaignsState.emit(CampaignUiState.Exception)
                    }
                    _campaignsState.emit(CampaignUiState.Finish)
                }
        }
    }

    //캠페인 참여 시작 요청
    fun startJoin(q: String) {
        viewModelScope.launch(Dispatchers.Main) {
            _campaignsState.emit(CampaignUiState.Loading)
            runCatching { campaignRepository.startJoin(q, WelmeTo.config.encrypt()) }
                .onSuccess {
                    if (it.result == 0) {
                        // Result 0 without a link is treated as a failure, and q and campaignUrl
                        // keep their earlier values.
                        if (it.data.link.isNullOrEmpty()) {
                            _campaignsState.emit(CampaignUiState.Failed(SERVER_ERROR_MESSAGE))
                        } else {
                            // The parameter q shadows the property, so the qualified receiver is
                            // needed to store the server's q.
                            this@CampaignViewModel.q = it.data.q
                            campaignUrl = it.data.link
                            _campaignsState.emit(CampaignUiState.StartJoin)
                            LogUtil.p(TAG, "[startJoin] response : " + it.toString())
                        }
                    } else {
                        if (it.result in ERROR_CODE_RANGE_600_TO_699) {
                            // Join rejections get their own state, StartJoinFailed, which is
                            // separate from Failed.
                            _campaignsState.emit(CampaignUiState.StartJoinFailed(it.message))
                        } else {
                            _campaignsState.emit(CampaignUiState.Exception)
                        }
                        LogUtil.p(TAG, "[startJoin] response : " + it.toString())
                    }
                }.onFailure { throwable ->
                    LogUtil.d(TAG, "[startJoin] throwable : " + throwable.message.toString())
                    if (throwable is UnknownHostException) {
                        _campaignsState.emit(CampaignUiState.ConnectionError)
                    } else {
                        _campaignsState.emit(CampaignUiState.Exception)
                    }
                }
            // Sits outside onSuccess and onFailure, so Finish follows every outcome here, as it
            // does in checkCampaign.
            _campaignsState.emit(CampaignUiState.Finish)
        }
    }

    // 해당 캠페인 참여 상태 체크작업 (참여중, 참여내역 있음, 참여내역 없음)
    fun checkCampaign(campaignId: Long) {
        viewModelScope.launch(Dispatchers.Main) {
            _campaignsState.emit(CampaignUiState.Loading)
            runCatching {
                // The campaign id is appended as an extra query parameter before encryption.
                campaignRepository.checkCampaign(
                    WelmeTo.config.encrypt("&campaign_id=$campaignId")
                )
            }.onSuccess {
                if (it.result == 0) {
                    // For example, data 1 gives IN_PROGRESS and a CheckCampaign event, while data
                    // 2 falls to INIT and is reported as Exception.
                    campaignParticipationState = when (it.data) {
                        -1 -> CampaignParticipation.NONE
                        0 -> CampaignParticipation.COMPLETED
                        1 -> CampaignParticipation.IN_PROGRESS
                        else -> CampaignParticipation.INIT
                    }
                    if (campaignParticipationState != CampaignParticipation.INIT) {
                        _campaignsState.emit(CampaignUiState.CheckCampaign)
                    } else {
                        _campaignsState.emit(CampaignUiState.Exception)
                    }
                } else {
                    if (it.result in ERROR_CODE_RANGE_600_TO_699) {
                        _campaignsState.emit(CampaignUiState.Failed(it.message))
                    } else {
                        _campaignsState.emit(CampaignUiState.Exception)
                    }
                }
                LogUtil.p(TAG, "[checkCampaign] response : " + it.toString())
            }.onFailure { throwable ->
                LogUtil.d(TAG, "[checkCampaign] throwable : " + throwable.message.toString())
                if (throwable is UnknownHostException) {
                    _campaignsState.emit(CampaignUiState.ConnectionError)
                } else {
                    _campaignsState.emit(CampaignUiState.Exception)
                }
            }
            _campaignsState.emit(CampaignUiState.Finish)
        }
    }

    //캠페인 이동 스크린 설정
    fun setMoveScreen(moveScreen: MoveScreen) {
        moveToScreen = moveScreen
    }

    fun setOfferWallConfig(config: ConfigurationData) {
        offerWallConfig = config
    }

    fun setCampaignData(campaignData: CampaignData) {
        // sendClickTracker sends the clk_trackers of the campaign stored here, so this call has to
        // come first.
        onClickCampaignData = campaignData
    }

    //노출 트래킹.
    private fun sendImpressionTracker(index: Int) {
        // Each URL is sent in its own coroutine, and a failure is only logged, so the other URLs
        // are still sent.
        campaigns[index].imp_trackers.forEach { url ->
            viewModelScope.launch {
                try {
                    LogUtil.p(TAG, "sendImpressionTracker : " + campaigns[index].id + ", " + campaigns[index].title + ", " + url)
                    Retrofit.apiService.sendTracker(url)
                } catch (e: Exception) {
                    LogUtil.p(TAG, "sendImpressionTracker error : " + campaigns[index].id + ", " + campaigns[index].title + ", " + url + ", " + e.message)
                }
            }
        }
        // The launched coroutines already hold their URLs, so clearing right away lets each
        // impression be sent at most once until a later loadCampaign replaces the entries.
        campaigns[index].imp_trackers.clear()
    }

    //클릭 트래킹.
    fun sendClickTracker() {
        onClickCampaignData.clk_trackers.forEach { url ->
            viewModelScope.launch {
                try {
                    LogUtil.p(TAG, "sendClickTracker : " + onClickCampaignData.id + ", " + onClickCampaignData.title + ", " + url)
                    Retrofit.apiService.sendTracker(url)
                } catch (e: Exception) {
                    LogUtil.p(TAG, "sendClickTracker error : " + onClickCampaignData.id + ", " + onClickCampaignData.title + ", " + url + ", " + e.message)
                }
            }
        }
        // Cleared after launching, so a repeated click sends nothing until setCampaignData stores
        // data with trackers.
        onClickCampaignData.clk_trackers.clear()
    }

    private fun hasImpressionTracker(index: Int): Boolean {
        // index must lie inside campaigns, or an IndexOutOfBoundsException is thrown.
        return campaigns[index].imp_trackers.isNotEmpty()
    }

    fun checkImpressionTracker(startIndex: Int, endIndex: Int) {
        LogUtil.p(TAG + "checkImpressionTracker", "start : " + startIndex + " end : " + endIndex)
        // Both ends are inclusive. Start 2 and end 4 repeat three times and check indices 2, 3 and
        // 4, while an end before the start does nothing.
        if (startIndex <= endIndex) {
            repeat(endIndex - startIndex + 1) { index ->
                if (hasImpressionTracker(startIndex + index)) {
                    sendImpressionTracker(startIndex + index)
                }
            }
        }
    }

    fun checkImpressionTracker(index: Int) {
        LogUtil.p(TAG + "checkImpressionTracker", index.toString())
        if (hasImpressionTracker(index)) {
            sendImpressionTracker(index)
        }
    }

    private fun isValidCampaignCodeInCurrentVersion(campaigns: List<CampaignData>): List<CampaignData> {
        // Only these nine campaign type codes are kept, and any other type is removed.
        val currentVersionCode = setOf(
            CampaignType.CPI.code,
            CampaignType.CPE.code,
            CampaignType.CPCV.code,
            CampaignType.CPSNS.code,
            CampaignType.CPA.code,
            CampaignType.CPS.code,
            CampaignType.NEWS.code,
            CampaignType.QUIZ.code,
            CampaignType.CPC.code
        )
        // A campaign also needs u_price above 0, a non-empty title and move_to from 1 to 3. For
        // example, move_to 4 or u_price 0 drops it.
        return campaigns.filter { campaign ->
            currentVersionCode.contains(campaign.type)
        }.filter { it.u_price > 0 && it.title != "" && it.move_to in 1..3 }
    }

    /**
     * Emits Finish by itself, for example after a load whose success branch emits none.
     */
    fun progressFinish() = viewModelScope.launch(Dispatchers.Main) {
        _campaignsState.emit(CampaignUiState.Finish)
    }
}
