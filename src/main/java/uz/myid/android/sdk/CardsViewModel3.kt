/*
 * Keeps the card picker UI state in sync with two sources: a settings flow and the repository's
 * card list. Both are combined, each card is mapped, and the list and flag are written into
 * cardsState.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update

class CardsViewModel3(
    private val cardsRepository: CardsRepository,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val userDetailDataStore: SettingsStore,
    heldRequestOtpVerification: ProfileDataSource
) : BaseViewModel(
    heldRequestOtpVerification
) {
    val cardsState = MutableStateFlow(CardPickerUIState())
    private val cardsChannel = MutableSharedFlow<CardActionUIState?>()

    init {
        // combine emits only after both flows have emitted once, then re-runs with the latest pair
        // whenever either emits. Collection stays tied to the scope from getViewModelScope.
        userDetailDataStore.loadR().combine(
            cardsRepository.getRepository()
        ) { isFraud, cards ->
            cardsState.update {
                // copy keeps every other field of the current state and replaces only cards and
                // isFraud.
                it.copy(
                    cards = cards.map { card -> card.mapToCard() }.toPersistentList(),
                    isFraud = isFraud
                )
            }
        }.launchIn(getViewModelScope())
    }

}
