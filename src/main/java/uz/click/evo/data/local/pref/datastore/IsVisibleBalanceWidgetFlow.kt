/*
 * Wraps an upstream flow so that every collect passes values through
 * IsVisibleBalanceWidgetCollector, which turns Preferences into the visibility flag.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsVisibleBalanceWidgetFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(IsVisibleBalanceWidgetCollector(collector))
    }
}
