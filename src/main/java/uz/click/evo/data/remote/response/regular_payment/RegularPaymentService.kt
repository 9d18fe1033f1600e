/*
 * Moshi reads the service details nested inside a regular payment response into this record, using
 * the named JSON keys.
 */
package uz.click.evo.data.remote.response.regular_payment

import java.math.BigDecimal
import com.squareup.moshi.Json

/**
 * Every field has a default of empty or zero; minLimit and maxLimit are BigDecimal values that
 * both default to zero.
 */
data class RegularPaymentService(
    @Json(name = "card_types") val cardTypes: List<String> = listOf(),
    @Json(name = "category_id") val categoryId: Long = 0,
    @Json(name = "id") val id: Long = 0,
    @Json(name = "image") val image: String = "",
    @Json(name = "maintenance") val maintenance: Boolean = false,
    @Json(name = "max_limit") val maxLimit: BigDecimal = BigDecimal.ZERO,
    @Json(name = "min_limit") val minLimit: BigDecimal = BigDecimal.ZERO,
    @Json(name = "name") val name: String = ""
)
