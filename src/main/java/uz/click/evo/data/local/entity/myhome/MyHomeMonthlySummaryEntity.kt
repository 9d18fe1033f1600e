/*
 * Holds one home's monthly total for a language, with full and short month names.
 */
package uz.click.evo.data.local.entity.myhome

import java.math.BigDecimal

data class MyHomeMonthlySummaryEntity(
    val id: Long = 0,
    val homeId: Long,
    val lang: String,
    val monthName: String,
    val monthShort: String,
    val totalAmount: BigDecimal
)
