package uz.myid.android.sdk

import java.math.BigDecimal

data class BigCashbackMonthly(
    @field:t3d(name = "month")
    val month: Int? = 1,

    @field:t3d(name = "amount")
    val amount: BigDecimal? = BigDecimal.ZERO,

    @field:t3d(name = "index")
    val index: Int? = 1,
) {
    /**
     * Null fields fall back to the same values as the constructor defaults: month 1, amount zero,
     * index 1.
     */
    fun toDto(): IndexedItem2 = IndexedItem2(
        month = month ?: 1,
        amount = amount ?: BigDecimal.ZERO,
        index = index ?: 1,
    )
}
