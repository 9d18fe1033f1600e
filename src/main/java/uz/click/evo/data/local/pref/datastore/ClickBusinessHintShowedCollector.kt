/*
 * Maps each Preferences snapshot to the click business hint flag and passes it to the wrapped
 * collector, emitting false when the key is absent.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ClickBusinessHintShowedCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val isClickBusinessHintShowed = value[SettingsDataStoreImpl.IS_CLICK_BUSINESS_HINT_SHOWED_KEY] ?: false
        collector.emit(isClickBusinessHintShowed)
    }
}
