/*
 * Stores the given string set under the favorite-services key, replacing any previous set.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setFavoriteServices(value: Set<String>) {
    set(SettingsDataStoreImpl.FAVORITE_SERVICES_KEY, value)
}
