/*
 * Looks for wallet cards in each emitted card list, copies the wallet state into the view model,
 * then refreshes the banner.
 */
package uz.click.evo.ui.transfer.history

import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.enums.CardType
import uz.click.evo.data.local.dto.card.CardDto

internal class CardsCollector(
  private val model: TransferHistoryViewModel,
) : FlowCollector<List<CardDto>> {
  override suspend fun emit(value: List<CardDto>) {
    val wallets = value.filter { it.cardType == CardType.walletType() }
    // With no wallet, all three wallet fields reset so values from an earlier list do not remain.
    if (wallets.isEmpty()) {
      model.hasWallet = false
      model.walletActive = false
      model.selectedChatId = null
    } else {
      model.hasWallet = true
      // Only the first wallet in the list counts, and any others are ignored.
      model.walletActive = wallets[0].isActive
      model.selectedChatId = wallets[0].accountId
    }
    updateBannerOf(model)
  }
}
