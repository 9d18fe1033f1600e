/*
 * Left, top, right and bottom edges of the rounded-rectangle tip highlight.
 */
package uz.click.evo.ui.evo.dialog

data class TipRectData(var left: Float, var top: Float, var right: Float, var bottom: Float)
