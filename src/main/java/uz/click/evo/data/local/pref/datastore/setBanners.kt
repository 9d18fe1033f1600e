/*
 * Writes the Int under WidgetDetailDataStoreImpl.BANNERS_KEY, replacing any earlier value.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setBanners(value: Int) {
    set(WidgetDetailDataStoreImpl.BANNERS_KEY, value)
}
