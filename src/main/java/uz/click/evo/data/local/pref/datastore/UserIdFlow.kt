/*
 * Exposes the stored user id as a Long flow; each collect call re-collects the wrapped Preferences
 * flow through UserIdFlowCollector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserIdFlow(private val flow: Flow<Preferences>): Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        flow.collect(
            UserIdFlowCollector(collector)
        )
    }

}
