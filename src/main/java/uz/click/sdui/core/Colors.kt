/*
 * Maps a style string to background and dim overlay hex colors for a dark or light appearance.
 */
package uz.click.sdui.core

internal object Colors {
    private const val DARK_BG_COLOR = "#141414"
    private const val LIGHT_BG_COLOR = "#FFFFFF"

    private const val DARK_DIM_COLOR = "#408F8F8F"
    private const val LIGHT_DIM_COLOR = "#80000000"

    /**
     * Only the exact, case-sensitive "dark" selects dark colors; any other value, including an
     * empty one, falls back to light.
     */
    fun getBgColor(style: String) =
        if (style == "dark") DARK_BG_COLOR else LIGHT_BG_COLOR

    fun getDimColor(style: String) =
        if (style == "dark") DARK_DIM_COLOR else LIGHT_DIM_COLOR
}
