/*
 * Replaces the view model's full nearby list with each emitted list after converting every item
 * with toLocalObject, and publishes at most the first two raw items as the preview.
 */
package uz.click.evo.ui.main.widgets.nearby

import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.entity.NearbyIndoor

internal class NearbyListCollector(private val viewModel: NearbyWidgetViewModel) : FlowCollector<List<NearbyIndoor>> {
    override suspend fun emit(items: List<NearbyIndoor>) {
        viewModel.nearbyItems.clear()
        viewModel.nearbyItems.addAll(items.map { it.toLocalObject() })
        if (items.size > 2) viewModel.previewItems.value = items.subList(0, 2)
        else viewModel.previewItems.value = items
    }

}
