/*
 * Emits, for every Preferences snapshot, the raw value under the premium expiry key, or null when
 * absent, applying no default.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PremiumExpDateCollector(private val collector: FlowCollector<Any?>) :
	FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		return collector.emit(value[UserDetailDataStoreImpl.PREMIUM_EXP_DATE_KEY])
	}
}
