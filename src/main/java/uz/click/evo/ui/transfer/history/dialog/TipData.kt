/*
 * Holds a circle, its radius and centre, as mutable floats.
 */
package uz.click.evo.ui.transfer.history.dialog

data class TipData(
    var radius: Float,
    var centerX: Float,
    var centerY: Float
)
