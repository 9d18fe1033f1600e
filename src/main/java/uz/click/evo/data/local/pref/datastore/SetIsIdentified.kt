/*
 * Stores the identified flag, or removes its key when null, so an absent entry stays distinct from
 * false.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun setIsIdentified(prefs: MutablePreferences, value: Boolean?) {
    if (value == null) prefs.remove(UserDetailDataStoreImpl.IS_IDENTIFIED_KEY)
    else prefs[UserDetailDataStoreImpl.IS_IDENTIFIED_KEY] = value
}
