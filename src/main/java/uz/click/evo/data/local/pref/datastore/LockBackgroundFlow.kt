/*
 * Presents the lock-background flag as a Boolean flow, passing each collection of the Preferences
 * source to a new LockBackgroundCollector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LockBackgroundFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LockBackgroundCollector(collector))
    }
}
