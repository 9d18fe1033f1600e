/*
 * Turns each HomeEvent into a callback: OpenRootScreen passes its possibly null homeId to
 * onOpenRoot, and OpenAddNewHome calls onAddNewHome.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class HomeSelectorFlowCollector(
    private val onOpenRoot: (id: Long?) -> Unit,
    private val onAddNewHome: () -> Unit
) : FlowCollector<HomeEvent> {
    override suspend fun emit(value: HomeEvent) = when (value) {
        is HomeEvent.OpenRootScreen -> onOpenRoot(value.homeId)
        HomeEvent.OpenAddNewHome -> onAddNewHome()
    }
}
