/*
 * Wraps a Preferences flow as a Boolean flow, and collecting it collects the source via
 * EnableFastTransferCollector, emitting one flag per upstream snapshot.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnableFastTransferFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(EnableFastTransferCollector(collector))
    }
}
