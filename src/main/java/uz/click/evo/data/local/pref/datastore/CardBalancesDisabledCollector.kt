/*
 * Maps each Preferences snapshot to the card-balances-disabled flag and passes it to the wrapped
 * collector, reading an absent key as false.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class CardBalancesDisabledCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[SettingsDataStoreImpl.CARD_BALANCES_DISABLED_KEY] ?: false
        )
    }
}
