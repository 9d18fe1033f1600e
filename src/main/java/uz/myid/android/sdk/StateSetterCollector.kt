/*
 * Collector that assigns each emitted value to the given Compose state when no extra context is
 * given.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

import androidx.compose.runtime.MutableState

class StateSetterCollector<T>(
    private val state: MutableState<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        state.value = value
    }
}
