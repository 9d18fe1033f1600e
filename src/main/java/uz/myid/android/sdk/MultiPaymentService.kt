package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Every field has a default, so missing keys give zero, empty or false; only logo can be null.
 */
data class MultiPaymentService(
    @field:t3d(name = "id")
    val id: Long = 0,

    @field:t3d(name = "service_id")
    val serviceId: Long = 0,

    @field:t3d(name = "service_title")
    val serviceTitle: String = "",

    @field:t3d(name = "logo")
    val logo: String? = null,

    @field:t3d(name = "account")
    val account: String = "",

    @field:t3d(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,

    @field:t3d(name = "params")
    val params: String = "",

    @field:t3d(name = "card_types")
    val cardTypes: List<String> = listOf(),

    @field:t3d(name = "maintenance")
    val maintenance: Boolean = false
)
