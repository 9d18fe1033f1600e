/*
 * Exposes a Preferences flow as a Long flow; each collect call routes upstream snapshots through a
 * new LongSettingCollector, defaulting to -1.
 */
package uz.myid.android.sdk

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongSettingFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Long> {
    override suspend fun collect(
        collector: FlowCollector<Long>,
    ) {
        upstream.collect(LongSettingCollector(collector))
    }
}
