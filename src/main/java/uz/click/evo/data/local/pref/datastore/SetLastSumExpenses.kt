/*
 * Saves the expense sum as a string, because preferences hold no BigDecimal type.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences
import java.math.BigDecimal

/**
 * toPlainString keeps full digits without an exponent, so BigDecimal("1E+3") is stored as "1000".
 */
fun MutablePreferences.setLastSumExpenses(value: BigDecimal) {
    set(SettingsDataStoreImpl.LAST_SUM_EXPENSES_KEY, value.toPlainString())
}
