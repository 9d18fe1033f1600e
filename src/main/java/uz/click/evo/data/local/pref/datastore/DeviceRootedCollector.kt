/*
 * Maps each Preferences snapshot to the IS_DEVICE_ROOTED_KEY flag and emits false when that key
 * has never been written.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DeviceRootedCollector(private val collector:FlowCollector<Boolean>) : FlowCollector<Preferences>{
    override suspend fun emit(value: Preferences){
        collector.emit(value[SettingsDataStoreImpl.IS_DEVICE_ROOTED_KEY]?: false)
    }
}
