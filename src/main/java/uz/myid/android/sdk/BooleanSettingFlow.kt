/*
 * Exposes a Preferences flow as a Boolean flow; each collect call passes upstream snapshots
 * through a new BooleanSettingCollector.
 */
package uz.myid.android.sdk

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanSettingFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>,
    ) {
        upstream.collect(BooleanSettingCollector(collector))
    }
}
