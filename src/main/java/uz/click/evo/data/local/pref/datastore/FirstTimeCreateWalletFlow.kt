/*
 * Boolean flow over Preferences: each collect re-subscribes upstream via
 * FirstTimeCreateWalletCollector, so every snapshot produces an emission, even one that leaves the
 * flag unchanged.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FirstTimeCreateWalletFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FirstTimeCreateWalletCollector(collector))
    }
}
