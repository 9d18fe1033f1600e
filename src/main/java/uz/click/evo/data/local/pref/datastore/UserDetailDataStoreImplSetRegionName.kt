package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Null removes the region name so reads see it as absent.
 */
internal fun MutablePreferences.setRegionName(value: String?) {
    if (value == null) {
        remove(UserDetailDataStoreImpl.REGION_NAME_KEY)
    } else {
        set(UserDetailDataStoreImpl.REGION_NAME_KEY, value)
    }
}
