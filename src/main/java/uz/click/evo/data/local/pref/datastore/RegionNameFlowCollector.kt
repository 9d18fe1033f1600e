/*
 * Forwards the region name from each Preferences snapshot to the downstream collector, one
 * emission per snapshot.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RegionNameFlowCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val regionName = value[UserDetailDataStoreImpl.REGION_NAME_KEY]

        // An absent key is passed on as null.
        downstream.emit(
            value = regionName,
        )
    }
}
