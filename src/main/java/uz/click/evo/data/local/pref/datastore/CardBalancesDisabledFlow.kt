/*
 * Adapts a Preferences flow into a Boolean flow: each collect subscribes upstream again through
 * CardBalancesDisabledCollector, so every upstream snapshot yields one emission, repeats included.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CardBalancesDisabledFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CardBalancesDisabledCollector(collector))
    }
}
