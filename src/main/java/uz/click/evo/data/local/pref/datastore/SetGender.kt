/*
 * Saves the gender into the passed preferences, or drops its key when no gender is given.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences
import uz.click.evo.data.enums.Gender

fun setGender(prefs: MutablePreferences, value: Gender?) {
    // The gender's value property is what gets stored, not the enum itself.
    if (value == null) prefs.remove(UserDetailDataStoreImpl.GENDER_KEY)
    else prefs[UserDetailDataStoreImpl.GENDER_KEY] = value.value
}
