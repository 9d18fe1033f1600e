/*
 * Maps each Preferences snapshot to the string under HUMO_PAY_SELECTED_CARD_EXTERNAL_ID_KEY, or
 * null when unset; every upstream snapshot yields one emission, even an unchanged one.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HumoPaySelectedCardExternalIdFlow(private val source: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect { prefs ->
            collector.emit(prefs[SettingsDataStoreImpl.HUMO_PAY_SELECTED_CARD_EXTERNAL_ID_KEY])
        }
    }
}
