/*
 * One category entry of a report, with its amounts kept as BigDecimal to keep decimals exact.
 */
package uz.click.evo.data.remote.response.report

import java.math.BigDecimal
import com.squareup.moshi.Json

/**
 * Every field except image is non-null with a zero or empty default, and only image may be null.
 */
data class CategoriesItem(
    @field:Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "category_id")
    var categoryId: Long = 0L,
    @field:Json(name = "percent")
    var percent: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "service_name")
    var serviceName: String = "",
    @field:Json(name = "total_amount")
    var totalAmount: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "image")
    var image: String? = null
)
