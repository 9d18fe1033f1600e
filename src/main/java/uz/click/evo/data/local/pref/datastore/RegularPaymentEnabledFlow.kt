/*
 * Adapts a Preferences flow to a Boolean flow through RegularPaymentEnabledCollector, so
 * collectors see true until the flag is stored as false.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegularPaymentEnabledFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(RegularPaymentEnabledCollector(collector))
    }
}
