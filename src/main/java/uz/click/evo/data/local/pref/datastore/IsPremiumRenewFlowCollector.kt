/*
 * Maps each Preferences snapshot to its IS_PREMIUM_RENEW_KEY value; a missing key emits false, and
 * a non-Preferences value throws on the cast.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsPremiumRenewFlowCollector<T>(private val collector: FlowCollector<Boolean>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            (value as Preferences)[UserDetailDataStoreImpl.IS_PREMIUM_RENEW_KEY] ?: false
        )
    }
}
