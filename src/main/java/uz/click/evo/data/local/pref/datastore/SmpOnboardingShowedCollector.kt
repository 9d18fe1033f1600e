/*
 * Reads IS_SMP_ONBOARDING_SHOWED_KEY from each Preferences snapshot and forwards it downstream,
 * treating a missing entry as false.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SmpOnboardingShowedCollector(private val collector:FlowCollector<Boolean>) : FlowCollector<Preferences>{
    override suspend fun emit(value: Preferences){
        collector.emit(value[SettingsDataStoreImpl.IS_SMP_ONBOARDING_SHOWED_KEY] ?: false)
    }
}
