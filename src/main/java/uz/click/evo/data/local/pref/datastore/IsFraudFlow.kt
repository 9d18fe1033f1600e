/*
 * Wraps a Preferences flow so every collection runs snapshots through an IsFraudCollector, giving
 * one Boolean per snapshot in the caller's coroutine.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsFraudFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		upstream.collect(IsFraudCollector(collector))
	}
}
