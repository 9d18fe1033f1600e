/*
 * Two-valued flag telling a screen whether to play its opening animation.
 */
package uz.click.evo.core.base

enum class AnimateState {
    ANIMATE,
    NOT_ANIMATE
}
