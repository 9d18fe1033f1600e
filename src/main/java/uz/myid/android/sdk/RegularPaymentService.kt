/*
 * Describes a payment service that Moshi parses from JSON. Its defaults turn absent fields into an
 * empty list, zero, false or an empty string.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

internal data class RegularPaymentService(
    @field:Json(name = "card_types")
    val cardTypes: List<String> = emptyList(),
    @field:Json(name = "category_id")
    val categoryId: Long = 0,
    @field:Json(name = "id")
    val id: Long = 0,
    @field:Json(name = "image")
    val image: String = "",
    @field:Json(name = "maintenance")
    val maintenance: Boolean = false,
    @field:Json(name = "max_limit")
    val maxLimit: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "min_limit")
    val minLimit: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "name")
    val name: String = ""
)
