/*
 * Writes the Int under WidgetDetailDataStoreImpl.ADS_KEY, replacing any earlier value.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setAds(value: Int) {
    set(WidgetDetailDataStoreImpl.ADS_KEY, value)
}
