/*
 * Mutable holder for one regular payment with its service's details, limits and card types; every
 * field has a default, so it can be built with no arguments.
 */
package uz.click.evo.data.local.dto.regular_payment

import java.math.BigDecimal

data class RegularPaymentDto(
    var paymentId: String = "",
    var serviceId: Long = 0L,
    var datetime: Long = 0L,
    var name: String = "",
    var image: String = "",
    var amount: BigDecimal = BigDecimal.ZERO,
    var cardTypes: List<String> = emptyList(),
    var categoryId: Long = 0L,
    var maxLimit: BigDecimal = BigDecimal.ZERO,
    var minLimit: BigDecimal = BigDecimal.ZERO,
    var serviceName: String = "",
    var maintenance: Boolean = false
)
