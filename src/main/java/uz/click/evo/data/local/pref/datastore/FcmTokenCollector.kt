/*
 * Takes the FCM token from each preferences snapshot and passes it, unchanged, to the wrapped
 * collector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FcmTokenCollector(private val collector: FlowCollector<String?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // This is null when no token is stored, and no default is substituted.
        val fcmToken = value[SettingsDataStoreImpl.FCM_TOKEN_KEY]
        collector.emit(fcmToken)
    }
}
