/*
 * Adapts a Preferences flow into Booleans by collecting it through an IsProfileEditableCollector,
 * so each collection gets one value per snapshot, defaulting to true.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsProfileEditableFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		upstream.collect(IsProfileEditableCollector(collector))
	}
}
