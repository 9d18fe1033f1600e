/*
 * Emits the IDENTIFICATION_DATE_KEY value from each snapshot, or -1 when the key is absent, so
 * downstream always receives a non-null Long.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserDetailSpecialMap27Collector(
    private val collector: FlowCollector<Long>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[UserDetailDataStoreImpl.IDENTIFICATION_DATE_KEY] ?: -1)
    }
}
