/*
 * Stores the Boolean flag under IS_APPS_FLAYER_SET_ID_KEY in the passed preferences.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun setIsAppsFlayerSetId(prefs: MutablePreferences, value: Boolean) {
    prefs[UserDetailDataStoreImpl.IS_APPS_FLAYER_SET_ID_KEY] = value
}
