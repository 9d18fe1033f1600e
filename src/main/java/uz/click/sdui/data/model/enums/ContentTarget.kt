/*
 * Lists three content targets with their strings; unlike the enums beside it, it has no parser.
 */
package uz.click.sdui.data.model.enums

enum class ContentTarget(val type: String) {
    MAIN_CONTENT("main_content"),
    FULLSCREEN("fullscreen"),
    BOTTOM_BAR("bottom_bar")
}
