/*
 * Enumerates three shape kinds: circle, plain rectangle and rounded rectangle.
 */
package uz.click.evo.utils.views

enum class ShapeType {
    CIRCLE,
    RECTANGLE,
    ROUNDED_RECTANGLE,
}
