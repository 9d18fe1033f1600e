/*
 * For each Preferences snapshot, forwards the stored click pass token, emitting null rather than a
 * default value when the key is unset.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ClickPassTokenCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val clickPassToken = value[SettingsDataStoreImpl.CLICK_PASS_TOKEN_KEY]
        collector.emit(clickPassToken)
    }
}
