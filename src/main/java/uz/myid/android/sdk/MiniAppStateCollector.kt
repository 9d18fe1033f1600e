/*
 * Hands the item of each UiEventWrapper event collected from the view model to onEvent.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class MiniAppStateCollector(
    private val onEvent: (MiniAppItemUiState) -> Unit
) : FlowCollector<UiEvent2> {

    override suspend fun emit(value: UiEvent2) {
        handleState(value)
    }

    private fun handleState(state: UiEvent2) {
        // A when statement needs no else branch, so no other event reaches onEvent.
        when (state) {
            is UiEvent2.UiEventWrapper -> onEvent(state.item)
        }
    }
}
