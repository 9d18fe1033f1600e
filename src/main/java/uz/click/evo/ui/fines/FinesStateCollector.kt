package uz.click.evo.ui.fines

import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.repository.DataSource
import uz.click.evo.data.repository.FinesState

internal class FinesStateCollector(
    private val viewModel: FinesViewModel,
) : FlowCollector<FinesState> {

    /**
     * Every emission replaces the list. Cached data shows at once, but loading ends only when
     * remote data arrives.
     */
    override suspend fun emit(value: FinesState) {
        viewModel.finesLiveData.value = value.data
        if (value.source == DataSource.REMOTE) {
            viewModel.loadingLiveData.value = false
        }
    }
}
