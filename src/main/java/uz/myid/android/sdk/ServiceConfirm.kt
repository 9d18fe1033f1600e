package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Only cardType has a default, an empty list, and only returnUrl may be null; every other field is
 * required.
 */
data class ServiceConfirm(
    @field:JsonName(name = "id")
    val id: Long,

    @field:JsonName(name = "name")
    val name: String,

    @field:JsonName(name = "category_id")
    val categoryId: Long,

    @field:JsonName(name = "status")
    val status: Int,

    @field:JsonName(name = "image")
    val image: String,

    @field:JsonName(name = "min_limit")
    val minLimit: BigDecimal,

    @field:JsonName(name = "max_limit")
    val maxLimit: BigDecimal,

    @field:JsonName(name = "card_types")
    val cardType: List<String> = emptyList(),

    @field:JsonName(name = "maintenance")
    val maintenance: Boolean,

    @field:JsonName(name = "return_url")
    val returnUrl: String?,
)
