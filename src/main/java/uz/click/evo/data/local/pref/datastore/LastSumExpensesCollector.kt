/*
 * Turns each Preferences snapshot into a BigDecimal built from the value under
 * LAST_SUM_EXPENSES_KEY, and emits BigDecimal.ZERO whenever that key is absent.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

class LastSumExpensesCollector(private val collector:FlowCollector<BigDecimal>) : FlowCollector<Preferences>{
    override suspend fun emit(value: Preferences){
        collector.emit(if (value[SettingsDataStoreImpl.LAST_SUM_EXPENSES_KEY] != null) BigDecimal(
            value[SettingsDataStoreImpl.LAST_SUM_EXPENSES_KEY]!!) else  BigDecimal.ZERO)
    }
}
