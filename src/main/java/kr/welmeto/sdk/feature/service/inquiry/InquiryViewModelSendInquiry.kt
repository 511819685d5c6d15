/*
 * Checks an inquiry form and, if every field passes, sends it as an encrypted, URL-encoded
 * parameter string through serviceRepository, publishing progress on _inquiryState. A result of 0
 * becomes Inquiry, codes in Constants.ERROR_CODE_RANGE_600_TO_699 become Failed with the server
 * message, and other codes become Exception. A thrown UnknownHostException becomes ConnectionError
 * and any other throwable becomes Exception. Invalid input emits one input-error state instead,
 * and both paths end with Finish.
 */
package kr.welmeto.sdk.feature.service.inquiry

import java.net.URLEncoder
import java.net.UnknownHostException

import kr.welmeto.sdk.WelmeTo
import kr.welmeto.sdk.core.common.Constants
import kr.welmeto.sdk.core.common.util.LogUtil
import kr.welmeto.sdk.data.remote.model.common.CommonResponse
import kr.welmeto.sdk.feature.service.inquiry.InquiryViewModel.InquiryUiState

internal suspend fun InquiryViewModel.sendInquiry(
    title: String,
    mdn: String,
    email: String,
    name: String,
    contents: String,
    isAgreePrivacy: Boolean
) {
    // Every field must be non-empty, mdn and email must also match their regexes, and privacy
    // consent is required.
    if (
        title.isNotEmpty() &&
        mdn.isNotEmpty() &&
        mdn.matches(phoneNumberRegex) &&
        email.isNotEmpty() &&
        email.matches(emailRegex) &&
        name.isNotEmpty() &&
        contents.isNotEmpty() &&
        isAgreePrivacy
    ) {
        // The typed values are URL-encoded, so an '&' or '=' in them stays inside its own field.
        val inquiryData: String = ("&contents=${URLEncoder.encode(contents, "UTF-8")}&name=${URLEncoder.encode(name, "UTF-8")}" +
            "&email=${URLEncoder.encode(email, "UTF-8")}&mdn=${URLEncoder.encode(mdn, "UTF-8")}").run {
            // A txId of -1 means there is no event context, so the string is left unchanged. Any
            // other value, such as 5, appends event_id, campaign_id and tx_id=5 without
            // URL-encoding.
            if (txId != -1L) {
                plus("&event_id=$eventId&campaign_id=$productId&tx_id=$txId")
            } else {
                this
            }
        }.run {
            // The whole parameter string, including the leading '&', is encrypted before it is
            // sent.
            WelmeTo.config.encrypt(this)
        }

        // Loading is emitted inside runCatching, so an exception thrown by that emit also goes to
        // onFailure.
        runCatching {
            _inquiryState.emit(InquiryUiState.Loading)
            serviceRepository.sendInquiry(inquiryData)
        }.onSuccess { result: CommonResponse<String?> ->
            when (result.result) {
                0 -> {
                    _inquiryState.emit(InquiryUiState.Inquiry)
                }
                in Constants.ERROR_CODE_RANGE_600_TO_699 -> {
                    _inquiryState.emit(InquiryUiState.Failed(result.message))
                }
                else -> {
                    LogUtil.d(InquiryViewModel.TAG, result.message)
                    _inquiryState.emit(InquiryUiState.Exception)
                }
            }

            LogUtil.p(InquiryViewModel.TAG, "[sendInquiry] response : $result")
        }.onFailure { error ->
            LogUtil.d(InquiryViewModel.TAG, "[sendInquiry] throwable : ${error.message}")

            when (error) {
                is UnknownHostException -> {
                    _inquiryState.emit(InquiryUiState.ConnectionError)
                }
                else -> _inquiryState.emit(InquiryUiState.Exception)
            }
        }
    } else {
        // Report only the first invalid input, in form order.
        when {
            // This branch runs only after the combined check has failed, so exactly one case below
            // matches.
            title.isEmpty() -> { _inquiryState.emit(InquiryUiState.InputErrorCampaign) }
            name.isEmpty() -> { _inquiryState.emit(InquiryUiState.InputErrorName) }
            email.isEmpty() -> { _inquiryState.emit(InquiryUiState.InputErrorEmail) }
            email.matches(emailRegex).not() -> { _inquiryState.emit(InquiryUiState.InputErrorEmailRegex) }
            mdn.isEmpty() -> { _inquiryState.emit(InquiryUiState.InputErrorPhone) }
            mdn.matches(phoneNumberRegex).not() -> { _inquiryState.emit(InquiryUiState.InputErrorPhoneRegex) }
            contents.isEmpty() -> { _inquiryState.emit(InquiryUiState.InputErrorInquiry) }
            isAgreePrivacy.not() -> { _inquiryState.emit(InquiryUiState.InputErrorPrivacy) }
        }
    }

    // Emitted after success, failure and input errors alike.
    _inquiryState.emit(InquiryUiState.Finish)
}
