package uz.myid.android.sdk

import java.math.BigDecimal

/** The bound used where a limit is not set: no limit, the largest amount. */
object LimitDefaults {
    fun maxLimit(): BigDecimal = MoneyConstants.MAX_DOUBLE
}
