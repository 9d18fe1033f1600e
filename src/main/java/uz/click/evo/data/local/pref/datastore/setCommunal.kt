/*
 * Writes the Int under WidgetDetailDataStoreImpl.COMMUNAL_KEY, replacing any earlier value.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setCommunal(value: Int) {
    set(WidgetDetailDataStoreImpl.COMMUNAL_KEY, value)
}
