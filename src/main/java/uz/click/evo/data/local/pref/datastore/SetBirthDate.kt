/*
 * Writes the birth date as a Long into the passed mutable preferences.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun setBirthDate(prefs: MutablePreferences, value: Long) {
    prefs[UserDetailDataStoreImpl.BIRTH_DATE_KEY] = value
}
