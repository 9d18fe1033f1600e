package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.myid.android.sdk.yh8

/**
 * Emits one yh8 per upstream Preferences snapshot, running in the collector's coroutine.
 */
class GenderFlow(private val upstream: Flow<Preferences>) : Flow<yh8> {
	override suspend fun collect(collector: FlowCollector<yh8>) {
		upstream.collect(GenderCollector(collector))
	}
}
