/*
 * Holds mutable send and receive bounds plus a percent; the max limits default to one billion and
 * may be null.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class TransferLimits(
    var sendMinLimit: BigDecimal = BigDecimal.ZERO,
    var sendMaxLimit: BigDecimal? = BigDecimal("1000000000"),
    var receiveMinLimit: BigDecimal = BigDecimal.ZERO,
    var receiveMaxLimit: BigDecimal? = BigDecimal("1000000000"),
    var percent: BigDecimal = BigDecimal.ZERO,
)
