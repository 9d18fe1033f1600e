/*
 * Adapts a flow collector of edit effects into two callbacks: a saved effect passes its payload to
 * onSaved, and a deletion calls onDeleted.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.HomeEditEffect.HomeDeletedEffect
import uz.myid.android.sdk.HomeEditEffect.HomeSavedEffect

class ResultEmitter(
    private val onSaved: (Any) -> Unit,
    private val onDeleted: () -> Unit,
) : kotlinx.coroutines.flow.FlowCollector<HomeEditEffect> {

    override suspend fun emit(value: HomeEditEffect) {
        when (value) {
            is HomeSavedEffect -> onSaved(value.payload)
            HomeDeletedEffect -> onDeleted()
        }
    }
}
