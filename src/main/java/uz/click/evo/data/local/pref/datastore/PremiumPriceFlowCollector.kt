/*
 * Parses the premium price text from each Preferences snapshot into a BigDecimal, emitting once
 * per snapshot.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

class PremiumPriceFlowCollector(
    private val downstream: FlowCollector<BigDecimal>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // The price is stored as text, so "9900.50" becomes 9900.50 with its scale kept, while "9
        // 900" fails to parse.
        val price = value[UserDetailDataStoreImpl.PREMIUM_PRICE_KEY]

        // A missing or unparsable price is reported as zero
        downstream.emit(
            value = price?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
        )
    }
}
