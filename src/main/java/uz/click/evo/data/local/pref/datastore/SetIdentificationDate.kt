/*
 * Writes the identification date as a Long into the passed mutable preferences.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun setIdentificationDate(prefs: MutablePreferences, value: Long) {
    prefs[UserDetailDataStoreImpl.IDENTIFICATION_DATE_KEY] = value
}
