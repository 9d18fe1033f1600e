/*
 * Every collect call wraps the downstream collector in a new UserDetailSpecialMap25Collector, so
 * each upstream preferences snapshot yields one nullable String downstream.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserDetailSpecialMap25(
    private val upstream: Flow<Preferences>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(UserDetailSpecialMap25Collector(collector))
    }
}
