/*
 * Writes the guest web session expiry as a Long into the passed preferences.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun setGuestWebSessionExpireDate(prefs: MutablePreferences, value: Long) {
    prefs[UserDetailDataStoreImpl.GUEST_WEB_SESSION_EXPIRY_KEY] = value
}
