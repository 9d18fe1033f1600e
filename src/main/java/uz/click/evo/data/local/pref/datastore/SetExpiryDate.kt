/*
 * Stores the expiry date string in the passed preferences, or deletes that key when null.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun setExpiryDate(prefs: MutablePreferences, value: String?) {
    if (value == null) prefs.remove(UserDetailDataStoreImpl.EXPIRY_DATE_KEY)
    else prefs[UserDetailDataStoreImpl.EXPIRY_DATE_KEY] = value
}
