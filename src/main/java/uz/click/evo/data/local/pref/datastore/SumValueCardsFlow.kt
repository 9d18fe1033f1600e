/*
 * BigDecimal flow over Preferences: every collect runs upstream through SumValueCardsCollector, so
 * each snapshot, changed or not, becomes one emission of the stored sum or zero.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SumValueCardsFlow(private val upstream: Flow<Preferences>) : Flow<BigDecimal> {

    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        upstream.collect(SumValueCardsCollector(collector))
    }
}
