package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences
import java.math.BigDecimal

/**
 * toPlainString avoids exponent form: BigDecimal 1E+3 is stored as "1000".
 */
internal fun MutablePreferences.setPremiumPrice(value: BigDecimal) {
    set(UserDetailDataStoreImpl.PREMIUM_PRICE_KEY, value.toPlainString())
}
