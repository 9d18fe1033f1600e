/*
 * Puts the first name into the passed preferences, or removes its key when null is given.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun setFirstName(prefs: MutablePreferences, value: String?) {
    if (value == null) prefs.remove(UserDetailDataStoreImpl.FIRST_NAME_KEY)
    else prefs[UserDetailDataStoreImpl.FIRST_NAME_KEY] = value
}
