/*
 * Presents a Preferences flow as a flow of T: each collect subscribes upstream anew and hands
 * every snapshot to SettingsMappedFlow3Collector wrapping the caller's collector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsMappedFlow3<T>(private val upstream: Flow<Preferences>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(SettingsMappedFlow3Collector(collector))
    }
}
