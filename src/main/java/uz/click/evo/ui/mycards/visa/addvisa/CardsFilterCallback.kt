/*
 * Receives each card list for AddingVisaViewModel, ends its loading state, and publishes the
 * allowed cards with rates and terms as a CardsState.
 */
package uz.click.evo.ui.mycards.visa.addvisa

import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.repository.ResourceCard

internal class CardsFilterCallback(private val model: AddingVisaViewModel) : FlowCollector<ResourceCard> {
    override suspend fun emit(it: ResourceCard) {
        model.loading.value = false
        // Only cards whose account is listed in the Visa data are offered
        val cards = it.list.filter { card ->
            model.visaData?.cards?.contains(card.accountId) == true
        }
        // When visaData is null, every card is dropped and rates and terms are empty.
        val rates = model.visaData?.rates ?: emptyList()
        val terms = model.visaData?.terms ?: ""
        model.cardsState.value = CardsState(cards, rates, terms)
    }
}
