/*
 * Stores the card sum as text under SUM_VALUE_CARDS_KEY.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences
import java.math.BigDecimal

internal fun MutablePreferences.setSumValueCards(value: BigDecimal) {
    // toPlainString avoids exponent form, so 1E+3 is saved as 1000.
    this[SettingsDataStoreImpl.SUM_VALUE_CARDS_KEY] = value.toPlainString()
}
