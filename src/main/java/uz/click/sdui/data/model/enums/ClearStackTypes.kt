/*
 * Parses a stack-clearing mode string into a constant, falling back to UNKNOWN.
 */
package uz.click.sdui.data.model.enums

enum class ClearStackTypes(val type: String) {
    CURRENT("current"),
    TILL_SCREEN_ID("till_screen_id"),
    CLEAR_ALL("clear_all"),
    UNKNOWN("unknown");

    companion object {
        fun fromString(value: String?): ClearStackTypes {
            // Null returns early, before the scan runs.
            if (null == value) return UNKNOWN
            return values().find { it.type == value } ?: UNKNOWN
        }
    }
}
