package uz.click.evo.data.remote.response.regular_payment

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * Every field has a default, so a missing limit reads as zero, indistinguishable from an explicit
 * zero limit.
 */
data class RegularPaymentService(
    @zaa(name = "card_types") val cardTypes: List<String> = listOf(),
    @zaa(name = "category_id") val categoryId: Long = 0,
    @zaa(name = "id") val id: Long = 0,
    @zaa(name = "image") val image: String = "",
    @zaa(name = "maintenance") val maintenance: Boolean = false,
    @zaa(name = "max_limit") val maxLimit: BigDecimal = BigDecimal.ZERO,
    @zaa(name = "min_limit") val minLimit: BigDecimal = BigDecimal.ZERO,
    @zaa(name = "name") val name: String = ""
)
