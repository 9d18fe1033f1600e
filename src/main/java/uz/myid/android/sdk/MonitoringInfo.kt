/*
 * Holds a mutable monitoring record: availability, an optional price and currency, a status flag
 * and a toggle flag, with its own toString text.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Monitoring state with its price and currency.
 */
data class MonitoringInfo(
    var available: Boolean = false,
    var price: BigDecimal? = null,
    var currency: Currency? = null,
    var status: Boolean = false,
    var toggle: Boolean = false,
) {
    override fun toString(): String =
        "Monitoring(available=$available, price=$price, currency=$currency, status=$status, toggle=$toggle)"
}
