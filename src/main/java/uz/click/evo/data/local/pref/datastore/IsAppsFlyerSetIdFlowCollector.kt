/*
 * Emits the IS_APPS_FLAYER_SET_ID_KEY flag from each Preferences snapshot, defaulting to false
 * when unset, so downstream collectors never receive null.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsAppsFlyerSetIdFlowCollector<T>(private val collector: FlowCollector<Boolean>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            (value as Preferences)[UserDetailDataStoreImpl.IS_APPS_FLAYER_SET_ID_KEY] ?: false
        )
    }
}
