/*
 * Forwards the premium banner closed flag read from each upstream Preferences snapshot, one
 * emission per snapshot.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class PremiumBannerClosedCollector(
    private val unsafeFlow: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // An absent key emits false. A non-Preferences value or a non-Boolean stored value throws
        // ClassCastException.
        unsafeFlow.emit(
            (value as Preferences).get(
                UserDetailDataStoreImpl.IS_PREMIUM_BANNER_CLOSED_KEY
            ) as Boolean? ?: false
        )
    }

}
