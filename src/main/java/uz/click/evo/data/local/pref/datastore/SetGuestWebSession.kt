/*
 * Stores the guest web session string, or removes its key when null so no stale session remains.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun setGuestWebSession(prefs: MutablePreferences, value: String?) {
    if (value == null) {
        prefs.remove(UserDetailDataStoreImpl.GUEST_WEB_SESSION_KEY)
    } else {
        prefs[UserDetailDataStoreImpl.GUEST_WEB_SESSION_KEY] = value
    }
}
