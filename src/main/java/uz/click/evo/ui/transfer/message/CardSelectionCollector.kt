/*
 * Submits each selected card item through MessageViewModel on the IO dispatcher; emit suspends
 * until submission returns, so items go one at a time.
 */
package uz.click.evo.ui.transfer.message

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import uz.click.evo.data.repository.CardItem

internal class CardSelectionCollector(private val viewModel: MessageViewModel) : FlowCollector<CardItem> {
    override suspend fun emit(value: CardItem) {
        withContext(Dispatchers.IO) {
            viewModel.submitCardTransfer(value)
        }
    }
}
