/*
 * Exposes a Preferences flow as a BigDecimal flow by routing each upstream snapshot through
 * LastSumExpensesCollector, which substitutes zero for an unset sum.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

class LastSumExpensesFlow(private val upstream: Flow<Preferences>) : Flow<BigDecimal> {
    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        upstream.collect(LastSumExpensesCollector(collector))
    }
}
