/*
 * Forwards each page index collected from a flow to the callbacks' onPageSelected handler.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class CardIndexEmitter(
    private val callbacks: CardInfoCallbacks
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        callbacks.onPageSelected(value)
    }
}
