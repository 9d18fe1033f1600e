/*
 * Exposes the first-time fast-transfer flag as a Boolean flow by collecting the Preferences source
 * through FirstTimeFastTransferCollector on each collect call.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstTimeFastTransferFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(FirstTimeFastTransferCollector(collector))
    }
}
