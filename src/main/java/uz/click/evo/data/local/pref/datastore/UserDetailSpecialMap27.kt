package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every collect call wraps the downstream collector in a new UserDetailSpecialMap27Collector,
 * turning each upstream preferences snapshot into exactly one Long emission.
 */
class UserDetailSpecialMap27(
    private val upstream: Flow<Preferences>
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(UserDetailSpecialMap27Collector(collector))
    }
}
