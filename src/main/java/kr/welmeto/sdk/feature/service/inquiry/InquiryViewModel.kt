package kr.welmeto.sdk.feature.service.inquiry

import android.util.Patterns
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kr.welmeto.sdk.data.remote.repository.service.ServiceRepository

/**
 * Holds the campaign picked for an inquiry; the form is checked and sent by sendInquiry
 * (InquiryViewModelSendInquiry.kt), which reports through inquiryState.
 */
internal class InquiryViewModel(
    val serviceRepository: ServiceRepository = ServiceRepository(),
) : ViewModel() {
    /**
     * Failed is the only state that carries data. The rest are singletons, so collectors can match
     * them with `is` or ==.
     */
    sealed class InquiryUiState {
        object Loading : InquiryUiState()
        object Inquiry : InquiryUiState()
        data class Failed(val message: String) : InquiryUiState()
        object Exception : InquiryUiState()
        object ConnectionError : InquiryUiState()
        object InputErrorCampaign : InquiryUiState()
        object InputErrorName : InquiryUiState()
        object InputErrorEmail : InquiryUiState()
        object InputErrorEmailRegex : InquiryUiState()
        object InputErrorPhone : InquiryUiState()
        object InputErrorPhoneRegex : InquiryUiState()
        object InputErrorInquiry : InquiryUiState()
        object InputErrorPrivacy : InquiryUiState()
        object Finish : InquiryUiState()
    }

    companion object {
        const val TAG = "InquiryViewModel"
    }

    // Mobile numbers such as 010-1234-5678 or 01012345678
    val phoneNumberRegex = Regex("^01[016789]-?[0-9]{3,4}-?[0-9]{4}$")
    /**
     * Android's built-in email address pattern, wrapped as a Kotlin Regex.
     */
    val emailRegex = Patterns.EMAIL_ADDRESS.toRegex()

    /**
     * -1 means no campaign ("etc"), so sendInquiry leaves the ids out.
     */
    var txId = -1L
    /**
     * These start at -1 with txId, so a fresh model has no campaign picked.
     */
    var eventId = -1L
    var productId = -1L

    /**
     * There is no replay, so states emitted while nothing is collecting are lost.
     */
    val _inquiryState = MutableSharedFlow<InquiryUiState>()
    /**
     * A read-only view for collectors. Each get wraps the same _inquiryState, so every caller sees
     * the same emissions.
     */
    val inquiryState: SharedFlow<InquiryUiState>
        get() = _inquiryState.asSharedFlow()
}
