package uz.click.evo.data.local.pref.datastore

import java.math.BigDecimal
import androidx.datastore.preferences.core.MutablePreferences

/**
 * toPlainString avoids exponent form: 1E+3 is stored as "1000", and "1.50" keeps its scale.
 */
internal suspend fun MutablePreferences.setLightWalletAmount(value: BigDecimal) {
    set(UserDetailDataStoreImpl.LIGHT_WALLET_AMOUNT_KEY, value.toPlainString())
}
