/*
 * Forwards one Long per Preferences snapshot, read from the birth date key, without skipping
 * repeated values.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BirthDateFlowCollector(
    private val downstream: FlowCollector<Long>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // The lookup yields null when the key was never written.
        val birthDate = value[UserDetailDataStoreImpl.BIRTH_DATE_KEY]

        // -1 marks a missing birth date
        downstream.emit(
            value = birthDate ?: -1L,
        )
    }
}
