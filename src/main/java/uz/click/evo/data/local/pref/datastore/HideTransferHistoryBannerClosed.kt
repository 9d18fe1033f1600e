/*
 * Sets the transfer history banner closed flag to true; nothing here sets it back to false.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun hideTransferHistoryBannerClosed(prefs: MutablePreferences) {
    prefs[SettingsDataStoreImpl.TRANSFER_HISTORY_BANNER_CLOSED_KEY] = true
}
