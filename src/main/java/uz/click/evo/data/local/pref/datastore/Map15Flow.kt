/*
 * Adapts a Preferences flow into a Flow of Any by collecting it through a Map15Collector, which
 * decides what each snapshot yields.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Map15Flow(private val upstream: Flow<Preferences>) : Flow<Any> {
	override suspend fun collect(collector: FlowCollector<Any>) {
		upstream.collect(Map15Collector(collector))
	}
}
