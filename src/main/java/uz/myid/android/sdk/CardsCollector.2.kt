/*
 * Takes each CardList from the repository flow, hands its cards to the view model for balance
 * syncing, and flags balance loading unless the update type is UPDATED_WITH_BALANCE.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CardsCollector(
    private val viewModel: HomeViewModel,
) : FlowCollector<CardList> {
    override suspend fun emit(value: CardList) {
        emitCards(value)
    }

    suspend fun emitCards(value: CardList) {
        val updateType = value.updateType
        val isBalanceUpdated = updateType == UiUpdateType.UPDATED_WITH_BALANCE
        val cardsList = value.cards

        // updateCards only launches its work and returns, so the state update below runs without
        // waiting for the balances to be saved.
        viewModel.updateCards(cardsList)

        // True when the list holds anything besides regular cards
        val hasOtherCardTypes = cardsList.any { it.cardType != CardTypes.card.name }

        viewModel.uiState.update {
            it.copy(
                isBalanceLoading = !isBalanceUpdated,
                hasOtherCardTypes = hasOtherCardTypes,
            )
        }
    }

}
