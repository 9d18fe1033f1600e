/*
 * Forwards the EXPIRY_DATE_KEY value from each snapshot unchanged, emitting null instead of
 * skipping the snapshot when that key is absent.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserDetailSpecialMap25Collector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[UserDetailDataStoreImpl.EXPIRY_DATE_KEY])
    }
}
