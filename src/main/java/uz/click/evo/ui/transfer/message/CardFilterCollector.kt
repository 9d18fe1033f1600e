/*
 * Maps each emitted card list to MessageViewModel state: cards of CardType.filterType() decide the
 * linked, wallet and pending-chat values, and the confirmation banner shows after every emission,
 * matched or not.
 */
package uz.click.evo.ui.transfer.message

import uz.click.evo.data.enums.CardType
import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.dto.card.CardDto

internal class CardFilterCollector(private val viewModel: MessageViewModel) : FlowCollector<List<CardDto>> {
    override suspend fun emit(value: List<CardDto>) {
        val filteredCards = value.filter { it.cardType == CardType.filterType() }
        if (filteredCards.isEmpty()) {
            viewModel.setCardLinked(false)
            viewModel.setWalletIdentified(false)
            viewModel.setPendingChatId(null)
        } else {
            viewModel.setCardLinked(true)
            // Only the first match counts when several cards qualify.
            viewModel.setWalletIdentified(filteredCards[0].isActive)
            viewModel.setPendingChatId(filteredCards[0].accountId)
        }
        viewModel.showConfirmationBanner()
    }
}
