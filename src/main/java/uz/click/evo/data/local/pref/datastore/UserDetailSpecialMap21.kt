package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

// Maps stored preferences to the light wallet amount, falling back to zero
class UserDetailSpecialMap21(
    private val upstream: Flow<Preferences>
) : Flow<BigDecimal> {
    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        // Each collection wraps its own collector, so one upstream update yields one emission.
        upstream.collect(UserDetailSpecialMap21Collector(collector))
    }
}
