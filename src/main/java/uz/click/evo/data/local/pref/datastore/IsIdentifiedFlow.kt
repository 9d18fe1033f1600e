/*
 * Exposes a Preferences flow as nullable Booleans by collecting it through an
 * IsIdentifiedCollector, one emission per upstream snapshot, null meaning the flag is unset.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsIdentifiedFlow(private val upstream: Flow<Preferences>) : Flow<Boolean?> {
	override suspend fun collect(collector: FlowCollector<Boolean?>) {
		upstream.collect(IsIdentifiedCollector(collector))
	}
}
