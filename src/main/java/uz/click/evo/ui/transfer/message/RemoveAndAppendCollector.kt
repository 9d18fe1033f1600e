/*
 * Removes the item at a fixed position from the current message list and appends a newly loaded
 * page, plus a load-more marker after 20 items.
 */
package uz.click.evo.ui.transfer.message

import kotlinx.coroutines.flow.FlowCollector
import paging.LoadMoreItem
import uz.click.evo.data.utils.network.Resource

class RemoveAndAppendCollector(
    private val model: MessageViewModel,
    private val position: Int,
) : FlowCollector<Resource<List<Any>>> {

    override suspend fun emit(result: Resource<List<Any>>) {
        val list: List<Any> = result.data ?: ArrayList()

        // Without a current list nothing changes; otherwise that same list is edited in place and
        // posted again.
        val messages = model.messages.value ?: return
        // Replace the item at the given position with the newly loaded page
        messages.removeAt(position)
        val newList = ArrayList(list)
        if (list.size == 20) newList.add(LoadMoreItem())
        messages.addAll(newList)
        model.messages.postValue(messages)
    }
}
