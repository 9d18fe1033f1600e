/*
 * Holds one titled line of a monthly summary, with its amount, percent and color, linked through
 * parentSummaryId.
 */
package uz.click.evo.data.local.entity.myhome

import java.math.BigDecimal

data class MyHomeMonthlySummaryDetailEntity(
    val id: Long = 0,
    val parentSummaryId: Long,
    val title: String,
    val amount: BigDecimal,
    val percent: Float,
    val color: String
)
