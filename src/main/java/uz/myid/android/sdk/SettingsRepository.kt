/*
 * Wraps a PreferenceStore2 in blocking calls so code outside coroutines can write to it and read
 * from it; each method blocks the calling thread in runBlocking until the store call or flow read
 * ends.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking

class SettingsRepository(
    private val store: PreferenceStore2
) {

    fun saveData(data: Any) {
        runBlocking { store.saveState(data) }
    }

    fun deleteData(type: Any) {
        runBlocking { store.dispatchAction(type) }
    }

    fun updateData(data: Any) {
        runBlocking { store.updateState(data) }
    }

    fun clearData(type: Any) {
        runBlocking { store.handleAction(type) }
    }

    /**
     * Returns only after the flow completes, yielding its final value; last throws if the flow
     * emits nothing.
     */
    fun loadItems(): Any = runBlocking {
        store.observeLoading().buffer(1).last()
    }

    fun loadHistory(): Any = runBlocking {
        store.observeErrors().buffer(1).last()
    }

    fun loadSettings(): Any = runBlocking {
        store.observeEvents().buffer(1).last()
    }

    fun loadProfile(): Any = runBlocking {
        store.observeResults().buffer(1).last()
    }

    /**
     * Takes the first emitted value and stops collecting; the cast throws if it isn't a Boolean.
     */
    fun isEnabled(): Boolean = runBlocking {
        store.observeState().buffer(1).first() as Boolean
    }

    fun setEnabled(enabled: Boolean) {
        runBlocking { store.setLoading(enabled) }
    }
}
