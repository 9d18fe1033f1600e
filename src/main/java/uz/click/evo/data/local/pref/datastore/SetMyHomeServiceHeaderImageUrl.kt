/*
 * Stores the My Home service header image URL string unchanged, so an empty string is kept.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setMyHomeServiceHeaderImageUrl(url: String) {
    set(SettingsDataStoreImpl.MY_HOME_SERVICE_HEADER_IMAGE_URL_KEY, url)
}
