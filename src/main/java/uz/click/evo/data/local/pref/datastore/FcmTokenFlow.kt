/*
 * Exposes the stored FCM token as a flow of nullable strings built on a preferences flow.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FcmTokenFlow(private val flow: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each upstream snapshot becomes one emission, null included, so an unchanged token is
        // emitted again.
        flow.collect(FcmTokenCollector(collector))
    }
}
