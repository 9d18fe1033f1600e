/*
 * Turns a DataStore Preferences flow into a Boolean flow by collecting upstream through a Map21
 * collector, so each snapshot yields one value.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class WidgetDetailDataStoreImplSpecialInlinedMap21(private val upstream: kotlinx.coroutines.flow.Flow<Preferences>) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(WidgetDetailDataStoreImplSpecialInlinedMap21Collector<Any?>(collector))
}
