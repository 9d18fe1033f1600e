package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.enums.Gender

/**
 * Emits one Gender per upstream Preferences snapshot, running in the collector's coroutine.
 */
class GenderFlow(private val upstream: Flow<Preferences>) : Flow<Gender> {
	override suspend fun collect(collector: FlowCollector<Gender>) {
		upstream.collect(GenderCollector(collector))
	}
}
