/*
 * Immutable value holding one payment record; every field has a default, so it can be built with
 * no arguments.
 */
package uz.click.evo.data.local.entity

import java.math.BigDecimal

/**
 * Amount and both limits are BigDecimal, defaulting to zero; generated equality compares all
 * twelve fields.
 */
data class RegularPayment(
    val paymentId: String = "",
    val serviceId: Long = 0L,
    val datetime: Long = 0L,
    val name: String = "",
    val image: String = "",
    val amount: BigDecimal = BigDecimal.ZERO,
    val cardTypes: List<String> = emptyList(),
    val categoryId: Long = 0L,
    val maxLimit: BigDecimal = BigDecimal.ZERO,
    val minLimit: BigDecimal = BigDecimal.ZERO,
    val serviceName: String = "",
    val maintenance: Boolean = false,
)
