/*
 * Reads the LIGHT_WALLET_AMOUNT_BRV_KEY text from each snapshot and emits it as a BigDecimal, so
 * "7.25" emits 7.25, while a missing key or unparseable text such as "1,5" emits zero.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

class UserDetailSpecialMap22Collector(
    private val collector: FlowCollector<BigDecimal>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val amount =
            value[UserDetailDataStoreImpl.LIGHT_WALLET_AMOUNT_BRV_KEY]?.toBigDecimalOrNull()
                ?: BigDecimal.ZERO
        collector.emit(amount)
    }
}
