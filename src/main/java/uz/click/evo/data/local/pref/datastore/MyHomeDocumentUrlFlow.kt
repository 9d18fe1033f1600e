/*
 * Cold String? flow: collecting it collects the Preferences flow through a new
 * MyHomeDocumentUrlCollector, so each subscriber gets its own mapping chain.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MyHomeDocumentUrlFlow constructor(
    private val `$this_map`: Flow<Preferences>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        `$this_map`.collect(MyHomeDocumentUrlCollector(collector))
    }
}
