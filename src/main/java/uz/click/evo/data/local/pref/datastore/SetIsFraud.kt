/*
 * Stores the fraud flag as a Boolean in the passed preferences.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun setIsFraud(prefs: MutablePreferences, value: Boolean) {
    prefs[UserDetailDataStoreImpl.IS_FRAUD_KEY] = value
}
