/*
 * Emits the IS_ENABLED_REGULAR_PAYMENT_KEY flag from each Preferences snapshot; unlike the other
 * Boolean collectors here, an unset key yields true.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RegularPaymentEnabledCollector(private val collector:FlowCollector<Boolean>) : FlowCollector<Preferences>{
    override suspend fun emit(value: Preferences){
        collector.emit(value[SettingsDataStoreImpl.IS_ENABLED_REGULAR_PAYMENT_KEY]?: true)
    }
}
