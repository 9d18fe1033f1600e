/*
 * Forwards the second name from each Preferences snapshot, one emission per snapshot.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SecondNameFlowCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val verify = value[UserDetailDataStoreImpl.SECOND_NAME_KEY]

        // No default is applied, so an absent key reaches downstream as null.
        downstream.emit(
            value = verify,
        )
    }
}
