/*
 * Maps each upstream Preferences snapshot to a language string through LanguageFlowCollector, so
 * collectors receive a non-null value for every snapshot.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LanguageFlow(private val upstream: Flow<Preferences>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            LanguageFlowCollector(
                downstream = collector,
            )
        )
    }
}
