/*
 * Turns each received preferences snapshot into one BigDecimal emission for the downstream
 * collector it wraps.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

class UserDetailSpecialMap21Collector(
    private val collector: FlowCollector<BigDecimal>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A stored "12.50" yields 12.50, while a missing key or unparseable text yields zero.
        val amount =
            value[UserDetailDataStoreImpl.LIGHT_WALLET_AMOUNT_KEY]?.toBigDecimalOrNull()
                ?: BigDecimal.ZERO
        collector.emit(amount)
    }
}
