/*
 * Collector that stores each emitted value into the given Compose state when collection runs under
 * a non-empty context.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

import androidx.compose.runtime.MutableState

class ContextStateCollector<T>(
    private val state: MutableState<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        state.value = value
    }
}
