/*
 * Holds mutable send and receive amount limits and a percent, all as BigDecimal values.
 */
package uz.click.evo.data.local.entity

import java.math.BigDecimal

data class TransferLimits(
    var sendMinLimit: BigDecimal  = BigDecimal("0"),
    var sendMaxLimit: BigDecimal? = BigDecimal("1000000000"),
    var receiveMinLimit : BigDecimal = BigDecimal("0"),
    var receiveMaxLimit : BigDecimal? = BigDecimal("1000000000"),
    var percent     : BigDecimal = BigDecimal("0"),
)
