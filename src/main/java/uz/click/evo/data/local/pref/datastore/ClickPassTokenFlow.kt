/*
 * Turns a Preferences flow into a nullable String flow, and each collect call re-collects the
 * source through a new ClickPassTokenCollector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickPassTokenFlow(private val source: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(ClickPassTokenCollector(collector))
    }
}
