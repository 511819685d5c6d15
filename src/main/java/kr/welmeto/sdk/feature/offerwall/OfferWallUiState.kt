/*
 * States the offer wall screen can report: a loaded configuration, a failure with a message, a
 * connection error, or a general exception.
 */
package kr.welmeto.sdk.feature.offerwall

import kr.welmeto.sdk.data.remote.model.config.OfferWallConfiguration

sealed class OfferWallUiState{
    data class GetConfiguration(val configuration: OfferWallConfiguration): OfferWallUiState()

    data class Failed(val message: String): OfferWallUiState()

    object ConnectionError: OfferWallUiState()

    object Exception:OfferWallUiState()
}
