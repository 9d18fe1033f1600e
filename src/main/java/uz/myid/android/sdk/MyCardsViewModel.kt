/*
 * Feeds a screen with a state flow of communal items and a separate one-shot event stream for
 * navigation. On construction it starts a remote fetch and subscribes to the repository's observed
 * communals, replacing the state's item list on every emission. Selecting an item either raises
 * the dialog flag in state or emits a payment-open event. startCountdown emits an open-services
 * event for the state's first item id.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class MyCardsViewModel(
    private val repository: CardRepository2,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    val state = MutableStateFlow(CommunalWidgetState())

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and events
     * emitted while nobody collects are lost.
     */
    private val _events = MutableSharedFlow<PaymentOpenTarget>()
    val events = _events.asSharedFlow()

    init {
        // The fetch runs in its own coroutine, so observation starts right away and picks up the
        // fetched data whenever the repository publishes it.
        refreshCards()
        loadCards()
    }

    fun loadCards() {
        repository
            .observeCommunals()
            .map { items -> items.map { it.toCommunalItem() }.toPersistentList() }
            .onEach { items ->
                state.update { it.copy(items = items) }
            }
            .launchIn(viewModelScope)
    }

    fun handleCardSelection(card: CommunalItemUiState) {
        // When details are required, no event is emitted and only the dialog flag changes.
        if (card.isDetailsRequired) {
            setDetailsVisible(true)
        } else {
            viewModelScope.launch {
                _events.emit(
                    PaymentOpenTarget.OpenPayment(
                        serviceId = card.serviceId,
                        image = card.image,
                        cardTypes = card.cardTypes,
                        version = card.version,
                        apiVersion = card.apiVersion
                    )
                )
            }
        }
    }

    fun startCountdown() {
        // If there is no first item, nothing is emitted.
        val firstId = state.value.firstItemId ?: return
        viewModelScope.launch {
            _events.emit(PaymentOpenTarget.OpenServices(firstId.toInt()))
        }
    }

    fun setDetailsVisible(isVisible: Boolean) {
        state.update { it.copy(isMaintenanceDialogVisible = isVisible) }
    }

    fun refreshCards() {
        viewModelScope.launch {
            // runCatching discards fetch failures, so the state keeps whatever the observed flow
            // last delivered.
            runCatching { repository.fetchCommunals() }
        }
    }
}
