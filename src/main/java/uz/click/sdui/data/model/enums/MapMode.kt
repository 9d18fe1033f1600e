/*
 * Parses a map mode string by exact match. Null input, unmatched input and the string "unknown"
 * itself all give UNKNOWN.
 */
package uz.click.sdui.data.model.enums

enum class MapMode(val type: String) {
    PICK_ADDRESS("pick_address"),
    SHOW_MARKERS("show_markers"),
    UNKNOWN("unknown");

    companion object {
        fun fromString(value: String?): MapMode {
            if (value == null) return UNKNOWN
            return values().find { it.type == value } ?: UNKNOWN
        }
    }
}
