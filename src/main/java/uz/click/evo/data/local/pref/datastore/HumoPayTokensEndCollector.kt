/*
 * Forwards the HUMO Pay tokens-end flag from each preferences snapshot as a Boolean.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class HumoPayTokensEndCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key reads as false, so the flag stays off until it is explicitly stored as
        // true.
        val humoPayTokensEnd = value[SettingsDataStoreImpl.HUMO_PAY_TOKENS_END_KEY] ?: false
        collector.emit(humoPayTokensEnd)
    }
}
