/*
 * Holds one chart slice: category id, amount, optional label and percent share.
 */
package uz.click.evo.utils.views

data class PieSliceData(
    val categoryId: Long,
    var value: Double,
    val label: String = "",
    var percent: Double = 0.0
)
