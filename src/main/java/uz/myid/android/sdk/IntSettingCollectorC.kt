/*
 * Maps each Preferences snapshot to the Int stored at INT_SETTING_KEY_C, substituting 10 when the
 * key is absent.
 */
package uz.myid.android.sdk

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IntSettingCollectorC(
    private val collector: FlowCollector<Int>,
) : FlowCollector<Preferences> {
    override suspend fun emit(
        value: Preferences,
    ) {
        collector.emit(value[PulseRepository.INT_SETTING_KEY_C] ?: 10)
    }
}
