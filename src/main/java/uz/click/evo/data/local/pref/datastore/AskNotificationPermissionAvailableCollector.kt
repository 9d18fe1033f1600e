/*
 * Reads the ask-notification-permission flag from each DataStore preferences snapshot and forwards
 * it downstream as a Boolean.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AskNotificationPermissionAvailableCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key yields true, so asking stays allowed until false is stored.
        val askNotificationPermissionAvailable =
            value[SettingsDataStoreImpl.ASK_NOTIFICATION_PERMISSION_AVAILABLE_KEY] ?: true
        collector.emit(askNotificationPermissionAvailable)
    }
}
