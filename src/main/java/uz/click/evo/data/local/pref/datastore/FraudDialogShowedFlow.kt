/*
 * Turns each Preferences snapshot from the source flow into the Boolean stored under
 * IS_FRAUD_DIALOG_SHOWED_KEY, one emission per upstream snapshot.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FraudDialogShowedFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { prefs ->
            val value = prefs[SettingsDataStoreImpl.IS_FRAUD_DIALOG_SHOWED_KEY] ?: false
            collector.emit(value)
        }
    }
}
