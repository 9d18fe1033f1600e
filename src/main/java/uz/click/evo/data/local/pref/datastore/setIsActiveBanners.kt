/*
 * Writes the Boolean flag under WidgetDetailDataStoreImpl.IS_ACTIVE_BANNERS_KEY, replacing any
 * earlier value in this edit.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setIsActiveBanners(value: Boolean) {
    set(WidgetDetailDataStoreImpl.IS_ACTIVE_BANNERS_KEY, value)
}
