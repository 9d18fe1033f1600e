package uz.myid.android.sdk

import java.math.BigDecimal

data class Monitoring2(
        @JsonName(name = "available")
        var available: Boolean = false,
        @JsonName(name = "price")
        var price: BigDecimal? = null,
        @JsonName(name = "currency")
        var currency: String? = null,
        @JsonName(name = "status")
        var status: Boolean = false,
        @JsonName(name = "toggle")
        var toggle: Boolean = false,
){
        /**
         * Reports the name Monitoring rather than Monitoring2; the fields listed match the
         * constructor properties.
         */
        override fun toString(): String {
                return "Monitoring(available=$available, price=$price, currency=$currency, status=$status, toggle=$toggle)"
        }
}
