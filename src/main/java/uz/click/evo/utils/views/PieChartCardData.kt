/*
 * Holds an expense amount together with an optional card.
 */
package uz.click.evo.utils.views

import uz.click.evo.data.local.dto.card.CardDto

data class PieChartCardData(
    val expenses: Double,
    val cardDto: CardDto?,
)
