package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Pairs every emitted list with the items captured once when observation started.
 */
class ItemsCollector(
    private val presenter: BasePresenter,
    private val items: Array<String>,
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        presenter.onItemsChanged(value, items)
    }
}
