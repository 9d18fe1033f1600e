/*
 * Emits the IS_USER_PROFILE_LOADED_KEY flag of each Preferences snapshot, substituting false when
 * the key is unset so downstream always gets a Boolean.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsUserProfileLoadedFlowCollector<T>(private val collector: FlowCollector<Boolean>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            (value as Preferences)[UserDetailDataStoreImpl.IS_USER_PROFILE_LOADED_KEY] ?: false
        )
    }
}
