package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Constructor defaults: directPayment is true, maintenance false, myHomePermission null; limits,
 * ids and status start at zero.
 */
data class FavoriteServiceResponse(
    @field:t3d(name = "card_types") var cardTypes: List<String> = emptyList(),
    @field:t3d(name = "category_id") var categoryId: Int = 0,
    @field:t3d(name = "max_limit") var maxLimit: BigDecimal = BigDecimal.ZERO,
    @field:t3d(name = "min_limit") var minLimit: BigDecimal = BigDecimal.ZERO,
    @field:t3d(name = "name") var name: String = "",
    @field:t3d(name = "status") var status: Int = 0,
    @field:t3d(name = "direct_payment") var directPayment: Boolean? = true,
    @field:t3d(name = "myhome_permission") var myHomePermission: Boolean? = null,
    @field:t3d(name = "maintenance") var maintenance: Boolean? = false
)
