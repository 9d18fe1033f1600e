/*
 * Holds one month's cashback amount as parsed by Moshi and converts it to an IndexedItem2, filling
 * any null field with a default.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class BigCashbackMonthly(
    @field:Json(name = "month")
    val month: Int? = 1,

    @field:Json(name = "amount")
    val amount: BigDecimal? = BigDecimal.ZERO,

    @field:Json(name = "index")
    val index: Int? = 1,
) {
    fun toDto(): IndexedItem2 = IndexedItem2(
        month = month ?: 1,
        amount = amount ?: BigDecimal.ZERO,
        index = index ?: 1,
    )
}
