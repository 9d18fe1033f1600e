/*
 * Takes each fines resource emitted by the repository flow and pushes it into FinesViewModel's
 * live data.
 */
package uz.click.evo.ui.fines

import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.repository.FinesSourceStatus
import uz.click.evo.data.repository.ResourceFines

internal class FinesStateCollector(
    private val viewModel: FinesViewModel,
) : FlowCollector<ResourceFines> {

    override suspend fun emit(value: ResourceFines) {
        viewModel.finesLiveData.value = value.finesDto
        // Only a remote emission ends loading; emissions with any other status update the list but
        // leave loading on.
        if (value.status == FinesSourceStatus.REMOTE) {
            viewModel.loadingLiveData.value = false
        }
    }
}
