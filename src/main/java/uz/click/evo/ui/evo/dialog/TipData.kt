/*
 * Centre coordinates and radius of one circular tip highlight.
 */
package uz.click.evo.ui.evo.dialog

data class TipData(var radius: Float, var centerX: Float, var centerY: Float)
