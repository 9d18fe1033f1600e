/*
 * Exposes a Preferences flow as an Int flow; each collect call routes upstream snapshots through a
 * new IntSettingCollectorC, defaulting to 10.
 */
package uz.myid.android.sdk

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntSettingFlowC(
    private val upstream: Flow<Preferences>,
) : Flow<Int> {
    override suspend fun collect(
        collector: FlowCollector<Int>,
    ) {
        upstream.collect(IntSettingCollectorC(collector))
    }
}
