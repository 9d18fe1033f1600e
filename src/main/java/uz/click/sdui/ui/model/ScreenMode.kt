/*
 * Screen presentation modes, each tagged with a fixed integer code.
 */
package uz.click.sdui.ui.model

enum class ScreenMode(val mode: Int) {
    FULLSCREEN(0),
    MODAL(1),
    BOTTOM_SHEET(2)
}
