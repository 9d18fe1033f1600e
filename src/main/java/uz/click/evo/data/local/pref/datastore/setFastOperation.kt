/*
 * Writes the Int under WidgetDetailDataStoreImpl.FAST_OPERATION_KEY, replacing any earlier value
 * in this edit.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setFastOperation(value: Int) {
    set(WidgetDetailDataStoreImpl.FAST_OPERATION_KEY, value)
}
