/*
 * Selects each emitted card as the view model's default card, together with its pending id, on the
 * main thread.
 */
package uz.click.evo.ui.transfer.message

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.data.repository.CardItem

class RepositoryResultCollector(
    private val model: MessageViewModel,
) : FlowCollector<CardItem> {

    override suspend fun emit(card: CardItem) {
        // emit returns without waiting, and the selection runs later in the model's scope.
        model.scope().launch {
            withContext(Dispatchers.Main) {
                model.selectDefaultCard(card, model.pendingId)
            }
        }
    }
}
