/*
 * Maps each Preferences snapshot to the Long stored at LONG_SETTING_KEY, emitting -1 when the key
 * is absent.
 */
package uz.myid.android.sdk

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LongSettingCollector(
    private val collector: FlowCollector<Long>,
) : FlowCollector<Preferences> {
    override suspend fun emit(
        value: Preferences,
    ) {
        collector.emit(value[PulseRepository.LONG_SETTING_KEY] ?: (-1L))
    }
}
