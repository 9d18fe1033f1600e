/*
 * For each emitted card list, finds the first card of the cashback type, records its presence,
 * activity and account id on the view model, then publishes cardInfo and canAddCard.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class CardListCollector(
    private val viewModel: CardsViewModel12
) : FlowCollector<List<CardDto>> {
    override suspend fun emit(value: List<CardDto>) {
        val mainCard = value.find { it.cardType == CardTypes.cashbackCardType }
        viewModel.cardPresent = mainCard != null
        // With no cashback card this defaults to true, so cardInfo reports true.
        viewModel.cardActive = mainCard?.isActive ?: true
        viewModel.accountId = mainCard?.accountId

        viewModel.cardInfo.value = viewModel.cardActive

        // canAddCard is true when the card is missing or inactive.
        if (!viewModel.cardPresent) {
            viewModel.canAddCard.value = true
        } else if (!viewModel.cardActive) {
            viewModel.canAddCard.value = true
        } else {
            viewModel.canAddCard.value = false
        }
    }
}
