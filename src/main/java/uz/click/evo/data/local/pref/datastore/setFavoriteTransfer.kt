/*
 * Writes the Int under WidgetDetailDataStoreImpl.FAVORITE_TRANSFER_KEY, replacing any earlier
 * value in this edit.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setFavoriteTransfer(value: Int) {
    set(WidgetDetailDataStoreImpl.FAVORITE_TRANSFER_KEY, value)
}
