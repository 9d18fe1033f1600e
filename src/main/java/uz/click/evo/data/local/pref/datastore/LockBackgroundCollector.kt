/*
 * Converts each Preferences snapshot into the lock-background flag, emitting false when the key
 * has never been written, and passes it to the wrapped collector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LockBackgroundCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val isLockBackground = value[SettingsDataStoreImpl.LOCK_BACKGROUND_KEY] ?: false
        collector.emit(isLockBackground)
    }
}
