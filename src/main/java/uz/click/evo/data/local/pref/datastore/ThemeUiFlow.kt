/*
 * Wraps an upstream flow so that each collect emits the theme value read by ThemeUiCollector
 * rather than raw Preferences.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThemeUiFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ThemeUiCollector(collector))
    }
}
