/*
 * Forwards the PINFL_KEY value from each snapshot unchanged, emitting null instead of skipping the
 * snapshot when that key is absent.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserDetailSpecialMap24Collector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[UserDetailDataStoreImpl.PINFL_KEY])
    }
}
