/*
 * Turns a Preferences flow into a Boolean flow by collecting upstream through a
 * DeviceRootedCollector, so a missing value arrives as false.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceRootedFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(DeviceRootedCollector(collector))
    }
}
