/*
 * Every collect call wraps the downstream collector in a new UserDetailSpecialMap22Collector and
 * collects upstream through it, so each preferences snapshot yields one BigDecimal.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

class UserDetailSpecialMap22(
    private val upstream: Flow<Preferences>
) : Flow<BigDecimal> {
    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        upstream.collect(UserDetailSpecialMap22Collector(collector))
    }
}
