/*
 * Moshi model of a monitored price: availability, the amount as BigDecimal to keep decimal
 * precision, a currency string and two flags.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class Monitoring2(
        @Json(name = "available")
        var available: Boolean = false,
        @Json(name = "price")
        var price: BigDecimal? = null,
        @Json(name = "currency")
        var currency: String? = null,
        @Json(name = "status")
        var status: Boolean = false,
        @Json(name = "toggle")
        var toggle: Boolean = false,
){
        /**
         * Prints under the name Monitoring, not Monitoring2.
         */
        override fun toString(): String {
                return "Monitoring(available=$available, price=$price, currency=$currency, status=$status, toggle=$toggle)"
        }
}
