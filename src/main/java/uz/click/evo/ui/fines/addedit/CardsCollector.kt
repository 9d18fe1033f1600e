/*
 * Filters each emitted card list to active cards of allowed types, then publishes the list to
 * AddFinesViewModel. It also chooses which card is selected, using the view model's bound account
 * and current selection.
 */
package uz.click.evo.ui.fines.addedit

import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.repository.CardItem

internal class CardsCollector(
    private val viewModel: AddFinesViewModel,
) : FlowCollector<CardItem> {

    override suspend fun emit(value: CardItem) {
        val cards = ArrayList(value.cards.filter {
            it.isActive && viewModel.cardTypes.contains(it.cardType)
        })

        // isSubmitting doubles as the no-cards flag: when true it blocks submit in validateForm,
        // and hasCardsLiveData receives the same value.
        viewModel.isSubmitting = cards.isEmpty()
        viewModel.cardsLiveData.value = cards

        viewModel.hasCardsLiveData.value = viewModel.isSubmitting
        if (viewModel.isSubmitting) return

        // Keep the previously chosen card, else fall back to the default card, else the first one
        viewModel.selectedCardLiveData.value = if (viewModel.accountId == null) {
            // Without a bound fine, the current selection is looked up again in the new list;
            // cards[0] always exists because empty lists returned earlier.
            cards.find {
                it.accountId == viewModel.selectedCardLiveData.value?.accountId
            }
        } else {
            cards.find {
                it.accountId == viewModel.accountId
            }
        } ?: (cards.find { it.defaultCard } ?: cards[0])
    }
}
