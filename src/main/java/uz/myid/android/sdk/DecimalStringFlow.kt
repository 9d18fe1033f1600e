/*
 * Wraps an upstream SuspendCollector and turns each emitted EntityQuery into its
 * LIGHT_WALLET_AMOUNT_BRV entry, parsed as a BigDecimal, so the downstream collector always
 * receives a non-null number.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

import java.math.BigDecimal

internal class DecimalStringFlow(private val source: SuspendCollector) : SuspendCollector {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(DecimalStringCollector(collector))
    }

    private class DecimalStringCollector(private val collector: FlowCollector<Any?>) :
        FlowCollector<Any?> {
        override suspend fun emit(query: Any?) {
            // A missing entry or unparsable text such as "abc" becomes BigDecimal.ZERO, and
            // "12.50" becomes 12.50; a stored value that is not a String makes the cast throw.
            val value =
                ((query as EntityQuery).getValue(UserPreferencesStore.LIGHT_WALLET_AMOUNT_BRV) as String?)?.toBigDecimalOrNull()
                    ?: BigDecimal.ZERO
            collector.emit(value)
        }
    }
}
