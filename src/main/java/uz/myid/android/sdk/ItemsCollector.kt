/*
 * Collects each emitted list and passes it, with the label array read once before collection
 * began, to the presenter's onItemsChanged.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

class ItemsCollector(
    private val presenter: BasePresenter,
    private val items: Array<String>,
) : FlowCollector<List<MenuServiceV2Entity>> {
    override suspend fun emit(value: List<MenuServiceV2Entity>) {
        presenter.onItemsChanged(value, items)
    }
}
