/*
 * Holds an offer's name, description, logo and offer strings, read once from the saved state. Each
 * string is empty when its key is missing. They become the initial value of a mutable UI state
 * flow, and later changes to the handle do not reach it.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow

import androidx.lifecycle.SavedStateHandle

class OfferDetailsViewModel(
    stateHandle: SavedStateHandle,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    val name = stateHandle.get<String>("KEY_NAME") ?: ""

    val description = stateHandle.get<String>("KEY_DESC") ?: ""

    val logo = stateHandle.get<String>("KEY_LOGO") ?: ""

    val offer = stateHandle.get<String>("KEY_OFFER") ?: ""

    val uiState = MutableStateFlow(
        OfferDetailsState(
            name = name,
            description = description,
            logo = logo,
            offer = offer
        )
    )

    companion object
}
