/*
 * Maps each Preferences snapshot to the stored identified flag, emitting null instead of a default
 * when the key was never written, so unset stays distinguishable.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsIdentifiedCollector(private val collector: FlowCollector<Boolean?>) :
	FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		return collector.emit(
			if (!value.contains(UserDetailDataStoreImpl.IS_IDENTIFIED_KEY)) null
			else value[UserDetailDataStoreImpl.IS_IDENTIFIED_KEY]
		)
	}
}
