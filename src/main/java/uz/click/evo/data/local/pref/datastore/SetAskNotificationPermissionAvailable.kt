/*
 * Stores the given flag under the ask notification permission available key, replacing any earlier
 * value.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun setAskNotificationPermissionAvailable(prefs: MutablePreferences, value: Boolean) {
    prefs[SettingsDataStoreImpl.ASK_NOTIFICATION_PERMISSION_AVAILABLE_KEY] = value
}
