/*
 * Five text placement constants, each pairing a horizontal side with a vertical side.
 */
package uz.click.evo.utils.views

enum class TextAlign {
    LEFT_TOP,
    RIGHT_TOP,
    LEFT_BOTTOM,
    RIGHT_BOTTOM,
    BOTTOM_RIGHT
}
