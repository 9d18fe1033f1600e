/*
 * Holds one shared integer constant, OPEN_SCREEN_ANIMATION_COEF, set to 1.
 */
package uz.click.evo.core.base

object AnimationConstants {

    const val OPEN_SCREEN_ANIMATION_COEF = 1
}
