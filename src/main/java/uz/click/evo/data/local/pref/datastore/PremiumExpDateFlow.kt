/*
 * Wraps a Preferences flow so each collection routes snapshots through a PremiumExpDateCollector,
 * yielding the stored expiry value or null per snapshot.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PremiumExpDateFlow(private val upstream: Flow<Preferences>) : Flow<Any?> {
	override suspend fun collect(collector: FlowCollector<Any?>) {
		upstream.collect(PremiumExpDateCollector(collector))
	}
}
