/*
 * Exposes an untyped upstream as a Flow<String>, with each collect call re-collecting upstream
 * through a new LastClipboardCopiedDataCollector.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastClipboardCopiedDataFlow(private val upstream: kotlinx.coroutines.flow.Flow<*>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LastClipboardCopiedDataCollector(collector))
    }
}
