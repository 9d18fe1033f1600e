/*
 * Passes each emitted list downstream after the view model sorts it.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class ListMappingCollector(
    private val collector: FlowCollector<Any?>,
    private val viewModel: TransferHistoryViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-list value fails this cast and throws.
        val list = value as List<*>
        collector.emit(viewModel.sortContacts(list))
    }
}
