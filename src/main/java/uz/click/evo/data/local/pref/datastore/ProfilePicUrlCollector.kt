/*
 * Emits, for every Preferences snapshot, the raw value under the profile picture URL key, or null
 * when that key is absent.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ProfilePicUrlCollector(private val collector: FlowCollector<Any?>) :
	FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		return collector.emit(value[UserDetailDataStoreImpl.PROFILE_PIC_URL_KEY])
	}
}
