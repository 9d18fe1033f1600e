/*
 * Writes the Boolean flag under WidgetDetailDataStoreImpl.IS_ACTIVE_RAMADAN_TIME_WIDGET, replacing
 * any earlier value in this edit.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.setEnabledRamadanTime(value: Boolean) {
    set(WidgetDetailDataStoreImpl.IS_ACTIVE_RAMADAN_TIME_WIDGET, value)
}
