/*
 * Exposes the language-sent flag as a Boolean flow by collecting upstream Preferences through a
 * LanguageSentCollector for each collector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LanguageSentToServerFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LanguageSentCollector(collector))
    }
}
