/*
 * Holds the offline screen's dialog flags and ClickPass availability in a StateFlow, and sends
 * one-shot signals through a SharedFlow. Availability is worked out by refreshState from the
 * number returned by fetchConfig() and two values read from settingsDataStore. emitStatus runs an
 * ordered chain of checks and ends by either raising one dialog flag or emitting
 * OfflineEvent.Secondary. The setShow functions then clear those flags. Every suspending read runs
 * in a coroutine on scope, so state and events change after these methods return.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.pref.datastore.SettingsDataStore

/** The offline screen's view model (OfflineRoute). */
class CardsViewModel11(
    private val cardsRepository: ApiService5,
    private val settingsDataStore: SettingsDataStore,
    private val devFeatureFlag: ConfigProvider2,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    val state = MutableStateFlow(OfflineState())

    /**
     * With the default replay of 0 and no buffer, an event emitted while nothing collects
     * eventFlow is dropped, and emit suspends until every active collector has taken it.
     */
    private val _events = MutableSharedFlow<OfflineEvent>()
    val eventFlow: SharedFlow<OfflineEvent> = _events.asSharedFlow()

    init {
        // Runs only once, at construction; call refreshState again to recompute after the settings
        // change.
        refreshState()
    }

    fun refreshState() {
        scope.launch {
            // Any count above zero counts as having a card, so 0 or a negative result gives false.
            val hasCard = cardsRepository.fetchConfig() > 0
            // Offered only with at least one card, a registered user (userRegistered exactly true)
            // and a stored PIN hash (a non-empty cryptedPinHash).
            val shouldOffer = hasCard && (settingsDataStore.userRegistered.first() == true) &&
                !settingsDataStore.cryptedPinHash.first().isNullOrEmpty()
            state.update {
                it.copy(
                    isClickPassEnabled = shouldOffer,
                )
            }
        }
    }

    fun emitFeatureFlag() {
        scope.launch {
            // Wraps the Boolean that runBlockingBoolean returns for
            // ENABLED_OFFLINE_SCREENS_COMPOSE_MIGRATION in OfflineEvent.Data.
            _events.emit(
                OfflineEvent.Data(
                    runBlockingBoolean(devFeatureFlag, FeatureFlag.ENABLED_OFFLINE_SCREENS_COMPOSE_MIGRATION),
                ),
            )
        }
    }

    fun onRetry() {
        // refresh is called synchronously, before Primary is emitted from the coroutine.
        systemInteractor.refresh()
        scope.launch {
            _events.emit(OfflineEvent.Primary)
        }
    }

    fun emitStatus() {
        scope.launch {
            val hasCard = cardsRepository.fetchConfig() > 0
            // Checked first: an empty or null cryptedPinHash shows the once-only dialog and skips
            // every other branch.
            if (settingsDataStore.cryptedPinHash.first().isNullOrEmpty()) {
                state.update { it.copy(showGoOnlineOnceDialog = true) }
                return@launch
            }

            // The same condition as shouldOffer in refreshState, read again here. When it holds,
            // Secondary is emitted and no dialog is raised.
            val uzKeysMissing = hasCard && (settingsDataStore.userRegistered.first() == true) &&
                !settingsDataStore.cryptedPinHash.first().isNullOrEmpty()
            if (uzKeysMissing) {
                _events.emit(OfflineEvent.Secondary)
                return@launch
            }

            // Zero cards shows the no-cards dialog. Any other count shows the
            // disabled dialog.
            val cardCount = cardsRepository.fetchNotifications()
            if (cardCount == 0) {
                state.update { it.copy(showNoCardsDialog = true) }
            } else {
                state.update { it.copy(showClickPassDisabledDialog = true) }
            }
        }
    }

    // The dialogs' dismissals (OfflineRoute).
    fun setShowNoCardsDialog(show: Boolean) = state.update { it.copy(showNoCardsDialog = show) }

    fun setShowGoOnlineOnceDialog(show: Boolean) = state.update { it.copy(showGoOnlineOnceDialog = show) }

    fun setShowClickPassDisabledDialog(show: Boolean) = state.update { it.copy(showClickPassDisabledDialog = show) }
}
