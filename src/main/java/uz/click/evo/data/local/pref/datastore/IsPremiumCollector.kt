/*
 * Reads the premium flag from each Preferences snapshot and forwards it, emitting false when the
 * key is absent.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class IsPremiumCollector(
    private val unsafeFlow: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Upstream must emit only Preferences, or the cast throws ClassCastException.
        unsafeFlow.emit(
            (value as Preferences).get(
                UserDetailDataStoreImpl.IS_PREMIUM_KEY
            ) as Boolean? ?: false
        )
    }

}
