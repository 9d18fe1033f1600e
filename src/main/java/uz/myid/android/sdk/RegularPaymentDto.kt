/*
 * Holds one regular payment's fields as mutable properties.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Every parameter has a default, so it can be built with no arguments; cardTypes may hold null
 * entries.
 */
data class RegularPaymentDto(
    var paymentId: String = "",
    var serviceId: Long = 0,
    var datetime: Long = 0,
    var name: String = "",
    var image: String = "",
    var amount: BigDecimal = BigDecimal.ZERO,
    var cardTypes: List<String?> = emptyList(),
    var categoryId: Long = 0,
    var maxLimit: BigDecimal = BigDecimal.ZERO,
    var minLimit: BigDecimal = BigDecimal.ZERO,
    var serviceName: String = "",
    var maintenance: Boolean = false,
)
