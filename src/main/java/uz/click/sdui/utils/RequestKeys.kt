/*
 * String constants naming screen kinds; the start screen passes DYNAMIC_SCREEN twice.
 */
package uz.click.sdui.utils

object RequestKeys {
    const val DYNAMIC_SCREEN = "dynamic_screen"
    const val MAP_SCREEN = "map_screen"
    const val BOTTOM_SHEET_SCREEN = "bottom_sheet_screen"
    const val MODAL_SCREEN = "modal_screen"
}
