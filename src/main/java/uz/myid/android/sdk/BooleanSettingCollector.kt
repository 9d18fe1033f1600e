/*
 * Maps each Preferences snapshot to the Boolean stored at BOOLEAN_SETTING_KEY, emitting true when
 * the key is absent.
 */
package uz.myid.android.sdk

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BooleanSettingCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(
        value: Preferences,
    ) {
        collector.emit(value[PulseRepository.BOOLEAN_SETTING_KEY] ?: true)
    }
}
