/*
 * Parses a selection mode string. Null or unrecognised input falls back to SINGLE, so only the
 * exact string "multiple" gives MULTIPLE.
 */
package uz.click.sdui.data.model.enums

enum class FileSelectionMode(val type: String) {
    SINGLE("single"),
    MULTIPLE("multiple");

    companion object {
        fun fromString(value: String?): FileSelectionMode {
            if (value == null) return SINGLE
            return values().find { it.type == value } ?: SINGLE
        }
    }
}
