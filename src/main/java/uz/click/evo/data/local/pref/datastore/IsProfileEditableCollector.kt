/*
 * Forwards one Boolean per Preferences snapshot from the profile-editable key; an empty store,
 * lacking the key, therefore emits true rather than false.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsProfileEditableCollector(private val collector: FlowCollector<Boolean>) :
	FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		// Editable unless explicitly stored otherwise
		return collector.emit(
			value[UserDetailDataStoreImpl.IS_PROFILE_EDITABLE_KEY] ?: true
		)
	}
}
