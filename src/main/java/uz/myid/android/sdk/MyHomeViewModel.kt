/*
 * Keeps the screen state in a StateFlow and changes it only through atomic update calls. In init
 * it collects the repository's card stream in viewModelScope, so selection is re-evaluated on each
 * emission until the ViewModel is cleared. The other methods each set one field or toggle dialog
 * flags.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.isActive

import uz.click.sdui.data.network.ApiService

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class MyHomeViewModel(
    cardsRepository: ApiService,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: ProfileDataSource,
) :
    BaseViewModel(heldRequestOtpVerification) {

    private val _state = MutableStateFlow(RequestFundsUiState())
    val stateFlow = _state.asStateFlow()

    init {
        cardsRepository.cards.onEach {
            // Card choice order: the previously selected card if it is still listed and active
            // (matched by accountId), then the active default card, then the first active card.
            // Example: if the old card is now inactive and the active default is B, B is chosen.
            val lastSelectedCard =
                _state.value.card?.let { card -> it.find { it.accountId == card.accountId && it.isActive } }
            val defaultCard = it.find { it.defaultCard && it.isActive }
            val first = it.find { it.isActive }
            val cards =
                lastSelectedCard ?: defaultCard ?: first

            // If no card is active, the current card is kept instead of being cleared.
            _state.update { it.copy(card = cards?.mapToCard() ?: it.card) }
        }.launchIn(viewModelScope)
    }

    fun setSelectedCard(card: CardUIState) {
        _state.update { it.copy(card = card, showCardPicker = false) }
    }

    fun showLoading() {
        _state.update { it.copy(showCardPicker = true) }
    }

    fun setDestination(value: AmountFieldValue) {
        _state.update { it.copy(amount = value) }
    }

    fun setLastUpdated(dateMillis: Long?) {
        _state.update { it.copy(debtDateMillis = dateMillis, showDatePicker = false) }
    }

    fun reset() {
        // Restores every default except the selected card, which carries over.
        _state.update { last -> RequestFundsUiState(card = last.card) }
    }

    fun setSafeMode(enabled: Boolean) {
        // Turning the mode on opens the date picker. Turning it off also clears any chosen date,
        // so a stale date is not kept.
        _state.update {
            if (enabled) it.copy(
                showDatePicker = true,
                isDebt = true,
            )
            else it.copy(debtDateMillis = null, showDatePicker = false, isDebt = false)
        }
    }

    fun clearLoading() {
        _state.update { it.copy(showDatePicker = false) }
    }

    fun showDialog() {
        _state.update { it.copy(showDatePicker = true) }
    }

    fun resetDialogs() {
        _state.update { it.copy(showCardPicker = false) }
    }
}
