/*
 * Forwards the PASSPORT_NUMBER_KEY value from each snapshot unchanged, emitting null rather than
 * skipping the snapshot when the key is absent.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserDetailSpecialMap23Collector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[UserDetailDataStoreImpl.PASSPORT_NUMBER_KEY])
    }
}
