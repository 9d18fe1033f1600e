/*
 * Forwards the status key's value from each Preferences snapshot as Any?, one emission per
 * snapshot.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class StatusFlowCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val verify = value[UserDetailDataStoreImpl.STATUS_KEY]

        // An absent key reaches downstream as null.
        downstream.emit(
            value = verify,
        )
    }
}
