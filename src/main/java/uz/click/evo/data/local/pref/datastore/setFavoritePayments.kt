/*
 * Writes the Int under WidgetDetailDataStoreImpl.FAVORITE_PAYMENTS_KEY, replacing any earlier
 * value in this edit.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setFavoritePayments(value: Int) {
    set(WidgetDetailDataStoreImpl.FAVORITE_PAYMENTS_KEY, value)
}
