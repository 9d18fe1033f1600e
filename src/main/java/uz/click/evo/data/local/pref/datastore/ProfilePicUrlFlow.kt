/*
 * Wraps a Preferences flow so each collection routes snapshots through a ProfilePicUrlCollector,
 * yielding the stored URL value or null per snapshot.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfilePicUrlFlow(private val upstream: Flow<Preferences>) : Flow<Any?> {
	override suspend fun collect(collector: FlowCollector<Any?>) {
		upstream.collect(ProfilePicUrlCollector(collector))
	}
}
