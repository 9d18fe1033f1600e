/*
 * Enumerates three navigation positions: CENTER, LEFT and RIGHT.
 */
package uz.click.evo.ui.navigator

enum class NavigationPosition {
    CENTER, LEFT, RIGHT
}
