/*
 * Holds a rectangle's four edges as mutable float coordinates.
 */
package uz.click.evo.ui.transfer.history.dialog

data class TipRectData(
    var left: Float,
    var top: Float,
    var right: Float,
    var bottom: Float

)
