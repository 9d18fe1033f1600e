package uz.click.evo.data.local.pref.datastore

import java.math.BigDecimal
import androidx.datastore.preferences.core.MutablePreferences

/**
 * Plain string keeps full precision; no rounding through Double, e.g. "0.10" stays "0.10".
 */
internal suspend fun MutablePreferences.setLightWalletAmountBrv(value: BigDecimal) {
    set(UserDetailDataStoreImpl.LIGHT_WALLET_AMOUNT_BRV_KEY, value.toPlainString())
}
