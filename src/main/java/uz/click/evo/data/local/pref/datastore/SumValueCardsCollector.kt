/*
 * Emits the stored card sum for each Preferences snapshot, converting the stored value with the
 * BigDecimal constructor and emitting BigDecimal.ZERO when the key is absent.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

internal class SumValueCardsCollector(private val collector: FlowCollector<BigDecimal>) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val stored = value[SettingsDataStoreImpl.SUM_VALUE_CARDS_KEY]?.let(::BigDecimal)
        collector.emit(stored ?: BigDecimal.ZERO)
    }
}
