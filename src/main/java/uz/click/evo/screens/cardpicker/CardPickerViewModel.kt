/*
 * Loads the user's cards once, when the view model is created, and keeps them in a state flow as
 * immutable card items. Each emission of the repository's card flow replaces the whole cards list
 * in the state and leaves the other fields as they are.
 */
package uz.click.evo.screens.cardpicker

import uz.myid.android.sdk.CardPickerState
import cardpickermodel.toCardItem
import uz.click.evo.core.base.BaseViewModel
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.*
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.AnalyticsTracker
import uz.click.evo.data.repository.CardsRepository

class CardPickerViewModel(
    private val cardsRepository: CardsRepository,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(CardPickerState())
    private val _eventFlow = MutableSharedFlow<Nothing>()

    val uiState = _uiState

    init {
        loadCards()
    }

    fun loadCards() {
        // Each call starts a separate collection in the scope, so calling it again while an
        // earlier flow is still emitting leaves both writing the cards list.
        cardsRepository.getCards()
            .onEach { cards ->
                _uiState.update { it.copy(cards = cards.data.map { it.toCardItem() }.toImmutableList()) }
            }.launchIn(scope)
    }
}
