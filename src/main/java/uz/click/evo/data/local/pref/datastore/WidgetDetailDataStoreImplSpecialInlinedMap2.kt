/*
 * Turns a DataStore Preferences flow into an Int flow by collecting upstream through a Map2
 * collector, so each snapshot yields one number.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class WidgetDetailDataStoreImplSpecialInlinedMap2(private val upstream: kotlinx.coroutines.flow.Flow<Preferences>) : kotlinx.coroutines.flow.Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) = upstream.collect(WidgetDetailDataStoreImplSpecialInlinedMap2Collector<Any?>(collector))
}
