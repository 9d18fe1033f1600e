/*
 * Exposes the transfers first-time flag as a Boolean flow; each collect subscribes upstream anew
 * through FirstTimeTransfersCollector, giving one emission per Preferences snapshot.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FirstTimeTransfersFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FirstTimeTransfersCollector(collector))
    }
}
