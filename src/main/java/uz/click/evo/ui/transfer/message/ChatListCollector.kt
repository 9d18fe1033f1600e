/*
 * Replaces the view model's message list with each emitted page and adds a load-more marker after
 * a full page.
 */
package uz.click.evo.ui.transfer.message

import kotlinx.coroutines.flow.FlowCollector
import paging.LoadMoreItem
import uz.click.evo.data.utils.network.Resource

class ChatListCollector(
    private val model: MessageViewModel,
) : FlowCollector<Resource<List<Any>>> {

    override suspend fun emit(result: Resource<List<Any>>) {
        // Missing data counts as an empty page, so an empty list is posted.
        val list: List<Any> = result.data ?: ArrayList()

        val messages = ArrayList(list)
        // A full page of 20 means more messages may follow
        if (list.size == 20) messages.add(LoadMoreItem())
        model.messages.postValue(messages)
    }
}
