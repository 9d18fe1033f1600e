/*
 * Turns a Preferences flow into an Int flow by wrapping each downstream collector in
 * StoriesCollector, so every snapshot yields one value.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StoriesFlow(private val delegate: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        delegate.collect(StoriesCollector(collector))
    }
}
