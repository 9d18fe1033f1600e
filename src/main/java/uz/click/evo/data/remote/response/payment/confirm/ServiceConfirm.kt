/*
 * Maps one service entry of a payment-confirmation JSON response through Moshi, with each property
 * bound to its snake_case key.
 */
package uz.click.evo.data.remote.response.payment.confirm

import java.math.BigDecimal
import com.squareup.moshi.Json

/**
 * Only cardType has a default (an empty list) and only returnUrl is nullable; minLimit and
 * maxLimit hold amounts as BigDecimal.
 */
data class ServiceConfirm(
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "category_id")
    val categoryId: Long,
    @Json(name = "status")
    val status: Int,
    @Json(name = "image")
    val image: String,
    @Json(name = "min_limit")
    val minLimit: BigDecimal,
    @Json(name = "max_limit")
    val maxLimit: BigDecimal,
    @Json(name = "card_types")
    val cardType: List<String> = emptyList(),
    @Json(name = "maintenance")
    val maintenance: Boolean,
    @Json(name = "return_url")
    val returnUrl: String?
)
