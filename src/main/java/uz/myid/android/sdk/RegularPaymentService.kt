package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Every field has a default so a payload with missing keys still decodes; absent limits become
 * zero rather than null.
 */
internal data class RegularPaymentService(
    @field:JsonName(name = "card_types")
    val cardTypes: List<String> = emptyList(),
    @field:JsonName(name = "category_id")
    val categoryId: Long = 0,
    @field:JsonName(name = "id")
    val id: Long = 0,
    @field:JsonName(name = "image")
    val image: String = "",
    @field:JsonName(name = "maintenance")
    val maintenance: Boolean = false,
    @field:JsonName(name = "max_limit")
    val maxLimit: BigDecimal = BigDecimal.ZERO,
    @field:JsonName(name = "min_limit")
    val minLimit: BigDecimal = BigDecimal.ZERO,
    @field:JsonName(name = "name")
    val name: String = ""
)
