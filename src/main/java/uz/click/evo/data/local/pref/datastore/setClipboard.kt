/*
 * Writes the Int under WidgetDetailDataStoreImpl.CLIPBOARD_KEY, replacing any earlier value.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setClipboard(value: Int) {
    set(WidgetDetailDataStoreImpl.CLIPBOARD_KEY, value)
}
