/*
 * Drives the join flow of a campaign detail screen. startJoin asks the remote repository to begin
 * participation and keeps the returned link and q. For CPI or CPE campaigns that have a bundle, it
 * also records the campaign in the local database. endJoin reports completion with that q and
 * deletes the local record. Each outcome reaches observers as a CampaignDetailState on a
 * SharedFlow, and network calls are wrapped in Loading and Finish. setCampaignDetailVO should run
 * first, because every call reads the campaign's id, q, type or trackers.
 */
package kr.welmeto.sdk.feature.campaign.detail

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
import kr.welmeto.sdk.data.local.db.Campaign
import kr.welmeto.sdk.data.local.db.CampaignType
import kr.welmeto.sdk.data.local.repository.CampaignDBRepository
import kr.welmeto.sdk.data.remote.Retrofit
import kr.welmeto.sdk.data.remote.model.campaign.CampaignData
import kr.welmeto.sdk.data.remote.repository.campaign.CampaignRepository

@Suppress("KDocUnresolvedReference", "WeakerAccess")
internal class CampaignDetailViewModel(
    private val campaignRepository: CampaignRepository = CampaignRepository(),
    private val campaignDBRepository: CampaignDBRepository
) : ViewModel() {
    /**
     * Becomes true only after a start response with result 0. From then on, startJoin skips the
     * network and emits MoveUrlPage. endJoin never resets it.
     */
    private var isStarted = false
    /**
     * Created with no replay and no extra buffer. States emitted while nothing is collecting are
     * lost, and with collectors present emit suspends until each has received the value.
     */
    private val _campaignDetailState = MutableSharedFlow<CampaignDetailState>()
    val campaignDetailState: SharedFlow<CampaignDetailState>
        get() = _campaignDetailState.asSharedFlow()

    /**
     * Holds a default CampaignData until setCampaignDetailVO replaces it.
     */
    var campaign = CampaignData()
        private set
    var dbCampaign: Campaign? = null
    var link = ""
        private set
    /**
     * The token endJoin sends. It is filled from the start response or from a stored record by
     * readCampaign.
     */
    var q = ""
        private set
    var isJoin = false
        private set


    companion object {
        private const val TAG = "CampaignDetailViewModel"

        /**
         * Values compared against campaign.type. Only these two types get a local database record.
         */
        const val CPI = 1
        const val CPE = 2
    }

    /**
     * 캠페인 데이터 세팅
     */
    fun setCampaignDetailVO(campaign: CampaignData) {
        this.campaign = campaign
    }

    /**
     * 캠페인 참여 시작
     */
    fun startJoin() {
        viewModelScope.launch(Dispatchers.Main) {
            _campaignDetailState.emit(CampaignDetailState.Loading)

            if (isStarted) {
                _campaignDetailState.emit(CampaignDetailState.MoveUrlPage)
            } else {
                runCatching { campaignRepository.startJoin(campaign.q, WelmeTo.config.encrypt()) }
                    .onSuccess { response ->
                        when (response.result) {
                            // On result 0, the flags, link and q are set before StartJoin is
                            // emitted. Collectors reacting to StartJoin therefore already see the
                            // new values.
                            0 -> {
                                isStarted = true
                                isJoin = true
                                link = response.data.link
                                q = response.data.q
                                _campaignDetailState.emit(CampaignDetailState.StartJoin)

                                // For example, type 1 with a non-empty bundle writes a record.
                                // Type 3, or an empty bundle, skips the write.
                                if ((campaign.type == CPI || campaign.type == CPE) && campaign.bundle.isNotEmpty())
                                    writeCampaign()
                            }

                            in Constants.ERROR_CODE_RANGE_600_TO_699 -> _campaignDetailState.emit(
                                CampaignDetailState.Failed(
                                    message = response.message,
                                    code = response.result
                                )
                            )

                            else -> _campaignDetailState.emit(CampaignDetailState.Exception)
                        }

                        LogUtil.p(TAG, "[startJoin] response : $response")
                    }.onFailure { throwable ->
                        LogUtil.d(TAG, "[startJoin] throwable : ${throwable.message}")
                        // UnknownHostException maps to ConnectionError. Every other throwable maps
                        // to the generic Exception state.
                        when (throwable) {
                            is UnknownHostException -> _campaignDetailState.emit(CampaignDetailState.ConnectionError)
                            else -> _campaignDetailState.emit(CampaignDetailState.Exception)
                        }
                    }
            }

            // Reached after success, failure or the isStarted shortcut alike, so observers always
            // get Finish after Loading.
            _campaignDetailState.emit(CampaignDetailState.Finish)
        }
    }

    /**
     * 캠페인 참여 종료
     */
    fun endJoin() {
        viewModelScope.launch(Dispatchers.Main) {
            _campaignDetailState.emit(CampaignDetailState.Loading)

            // Sends the q field, not campaign.q. It holds the value from the start response or
            // from readCampaign.
            runCatching { campaignRepository.endJoin(q, WelmeTo.config.encrypt()) }
                .onSuccess { response ->
                    when (response.result) {
                        0 -> {
                            _campaignDetailState.emit(CampaignDetailState.EndJoin)
                            // The local record is removed only on result 0. Failed or thrown end
                            // calls keep it.
                            deleteCampaign()
                        }

                        in Constants.ERROR_CODE_RANGE_600_TO_699 -> _campaignDetailState.emit(
                            CampaignDetailState.Failed(
                                message = response.message,
                                code = response.result
                            )
                        )

                        else -> _campaignDetailState.emit(CampaignDetailState.Exception)
                    }

                    LogUtil.p(TAG, "[endJoin] response : $response")
                }.onFailure { throwable ->
                    LogUtil.d(TAG, "[endJoin] throwable : ${throwable.message}")
                    when (throwable) {
                        is UnknownHostException -> _campaignDetailState.emit(CampaignDetailState.ConnectionError)
                        else -> _campaignDetailState.emit(CampaignDetailState.Exception)
                    }
                }

            _campaignDetailState.emit(CampaignDetailState.Finish)
        }
    }

    /**
     * 캠페인 정보 확인
     */
    fun readCampaign() {
        viewModelScope.launch(Dispatchers.Main) {
            // Looks up by campaign.id. When nothing is found, q and link stay unchanged and
            // ReadCampaign(null) is emitted.
            val cp = campaignDBRepository.getCampaign(campaign.id)

            if (cp == null) {
                _campaignDetailState.emit(CampaignDetailState.ReadCampaign(null))
            } else {
                LogUtil.p(TAG, "read db : $cp")
                dbCampaign = cp
                q = cp.q
                // Falls back to an empty link if the stored record has none.
                link = dbCampaign?.link ?: ""
                _campaignDetailState.emit(CampaignDetailState.ReadCampaign(cp))
            }
        }
    }

    /**
     * 캠페인 정보 기록
     */
    private suspend fun writeCampaign() {
        // Launches its own coroutine, so the caller resumes before the lookup and insert finish.
        viewModelScope.launch(Dispatchers.Main) {
            val cp = campaignDBRepository.getCampaign(campaign.id)

            if (cp == null) {
                // A new record sets both timestamps to the same current time. Any type other than
                // CPI is stored as CPE, and only CPE reaches here besides CPI.
                val tmp = Campaign(
                    id = campaign.id,
                    dNotiCts = System.currentTimeMillis(),
                    bundle = campaign.bundle,
                    rNoticeCts = System.currentTimeMillis(),
                    campaignType = if (campaign.type == CPI) CampaignType.CPI else CampaignType.CPE,
                    tx_id = campaign.tx_id,
                    q = q,
                    link = link
                )
                campaignDBRepository.insertCampaign(tmp)
                LogUtil.p(TAG, "db write : $tmp")
            } else {
                // An existing record keeps its dNotiCts, bundle and link. Only rNoticeCts, tx_id
                // and q are refreshed before it is inserted again.
                val tmp = cp.copy(rNoticeCts = System.currentTimeMillis(), tx_id = campaign.tx_id, q = q)
                campaignDBRepository.insertCampaign(tmp)
                LogUtil.p(TAG, "db write : ${cp.copy(rNoticeCts = System.currentTimeMillis())}")
            }
        }
    }

    /**
     * 캠페인 정보 삭제
     */
    private fun deleteCampaign() {
        viewModelScope.launch(Dispatchers.Main) {
            campaignDBRepository.deleteCampaign(campaign.id)
        }
    }

    /**
     * 클릭 트래커를 전송한다
     */
    fun sendClickTracker() {
        // Each tracker URL is sent in its own coroutine. A failure is only logged, so one bad URL
        // does not stop the others.
        campaign.clk_trackers.forEach { url ->
            viewModelScope.launch {
                try {
                    LogUtil.p(TAG, "sendClickTracker : ${campaign.id}, ${campaign.title}, $url")
                    Retrofit.apiService.sendTracker(url)
                } catch (e: Exception) {
                    LogUtil.p(TAG, "sendClickTracker error : ${campaign.id}, ${campaign.title}, $url, ${e.message}")
                }
            }
        }
        // The list is emptied right after the launches, so a second call sends nothing. Each
        // launched coroutine already holds its own url.
        campaign.clk_trackers.clear()
    }
}
