package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.enums.Gender

class GenderCollector(private val collector: FlowCollector<Gender>) :
	FlowCollector<Preferences> {
	/**
	 * Every snapshot is emitted even when the gender entry is unchanged; nothing here
	 * deduplicates.
	 */
	override suspend fun emit(value: Preferences) {
		// The stored value may be absent; the conversion receives it as is
		return collector.emit(
			Gender.b.a(
				value[UserDetailDataStoreImpl.GENDER_KEY]
			)
	)
	}
}
