/*
 * Emits the USER_ID_KEY value of each Preferences snapshot, or -1L when no id is stored, so
 * downstream never receives null.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserIdFlowCollector<T>(private val collector: FlowCollector<Long>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            (value as Preferences)[UserDetailDataStoreImpl.USER_ID_KEY] ?: -1L
        )
    }
}
