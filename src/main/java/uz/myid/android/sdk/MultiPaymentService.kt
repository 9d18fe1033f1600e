/*
 * Describes one service entry of a multi-payment, mapped from JSON by Moshi using the snake_case
 * names in the annotations.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * Every property has a default, so constructing with no arguments gives zero ids and amount, empty
 * strings and card types, a null logo and maintenance false.
 */
data class MultiPaymentService(
    @field:Json(name = "id")
    val id: Long = 0,

    @field:Json(name = "service_id")
    val serviceId: Long = 0,

    @field:Json(name = "service_title")
    val serviceTitle: String = "",

    @field:Json(name = "logo")
    val logo: String? = null,

    @field:Json(name = "account")
    val account: String = "",

    @field:Json(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,

    @field:Json(name = "params")
    val params: String = "",

    @field:Json(name = "card_types")
    val cardTypes: List<String> = listOf(),

    @field:Json(name = "maintenance")
    val maintenance: Boolean = false
)
