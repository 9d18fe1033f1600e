/*
 * Records the balance widget visibility flag under its settings key in these mutable preferences.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setIsVisibleBalanceWidget(value: Boolean) {
    set(SettingsDataStoreImpl.IS_VISIBLE_BALANCE_WIDGET_KEY, value)
}
