/*
 * Maps each Preferences snapshot from upstream to the stored first-time-opened flag and forwards
 * it to the wrapped collector. Downstream therefore gets a non-null Boolean for every snapshot
 * that passes both casts.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class FirstTimeOpenedBetweenMyCardTransferCollector(
    private val unsafeFlow: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Non-Preferences upstream values throw ClassCastException; a null result emits false.
        unsafeFlow.emit(
            (value as Preferences).get(
                UserDetailDataStoreImpl.FIRST_TIME_OPENED_BETWEEN_MY_CARD_TRANSFER_KEY
            ) as Boolean? ?: false
        )
    }
}
