/*
 * Turns each Preferences snapshot into the stored fraud flag and passes it on, emitting false
 * whenever the key is absent.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsFraudCollector(private val collector: FlowCollector<Boolean>) :
	FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		return collector.emit(value[UserDetailDataStoreImpl.IS_FRAUD_KEY] ?: false)
	}
}
