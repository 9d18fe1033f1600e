package uz.click.evo.data.remote.response.report

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * Equality compares BigDecimal scale, so amounts 1.0 and 1.00 make otherwise equal items differ;
 * only image may be null.
 */
data class CategoriesItem(
    @field:zaa(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,
    @field:zaa(name = "category_id")
    var categoryId: Long = 0L,
    @field:zaa(name = "percent")
    var percent: BigDecimal = BigDecimal.ZERO,
    @field:zaa(name = "service_name")
    var serviceName: String = "",
    @field:zaa(name = "total_amount")
    var totalAmount: BigDecimal = BigDecimal.ZERO,
    @field:zaa(name = "image")
    var image: String? = null
)
