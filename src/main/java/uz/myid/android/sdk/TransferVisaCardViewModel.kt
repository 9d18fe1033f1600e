/*
 * Holds screen state for entering a Visa cardholder's first and last name. The navigation route
 * seeds uiState, and the update methods validate and uppercase input, raising field-error events.
 * emitCardData publishes the card details with the typed names on eventsFlow, followed by a
 * card-type event through sendEvent.
 */
package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import uz.click.evo.screens.transfer.visa.VisaCardHolderRoute

class TransferVisaCardViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Route arguments decoded from the saved state, read again by every emit method.
     */
    private val route = savedStateHandle.toRoute<VisaCardHolderRoute>()

    private val state = MutableStateFlow(
        VisaCardHolderUiState(
            bankColor = route.bankColor,
            image = route.image,
            cardHolder = route.cardHolder,
            cardNumber = route.masked,
        )
    )
    val uiState = state.asStateFlow()

    /**
     * Created without replay or buffer, so emit suspends until collectors take the event, and
     * events sent while no collector is active are lost.
     */
    private val _events = MutableSharedFlow<VisaCardHolderEvent>()

    val eventsFlow = _events.asSharedFlow()

    fun emitCardData() {
        scope.launch {
            // The names come from the current state, so they reflect the latest updateFirstName
            // and updateLastName calls.
            _events.emit(
                VisaCardHolderEvent.CardDataLoaded(
                    route.cardNumberHash,
                    route.bankColor,
                    route.image,
                    route.masked,
                    uiState.value.firstName,
                    uiState.value.lastName,
                    route.cardType,
                )
            )
            sendEvent(
                TransferEvent.CardTypeLoaded(
                    route.cardType,
                )
            )
        }
    }

    fun updateFirstName(firstName: String) {
        // Validation runs on the raw text before uppercasing; a one-letter entry such as A is an
        // error on length alone.
        val isFirstNameError = firstName.length < 2 || !firstName.matchesEmptyString()
        state.update {
            it.copy(
                firstName = firstName.uppercase(),
                isFirstNameError = isFirstNameError
            )
        }
        // An event is sent only for an error; a valid entry updates the flags without sending any
        // event.
        emitFieldError(isFirstNameError, TransferEvent.FieldType.NAME)
    }

    fun updateLastName(lastName: String) {
        val isLastNameError = lastName.length < 2 || !lastName.matchesEmptyString()
        state.update {
            it.copy(
                lastName = lastName.uppercase(),
                isLastNameError = isLastNameError
            )
        }
        emitFieldError(isLastNameError, TransferEvent.FieldType.SURNAME)
    }

    fun emitFieldError(predicate: Boolean, fieldType: TransferEvent.FieldType) {
        if (predicate) {
            sendEvent(TransferEvent.FieldError(fieldType))
        }
    }

    fun emitCardTypeEvent() {
        sendEvent(TransferEvent.CardTypeChanged(route.cardType))
    }
}
