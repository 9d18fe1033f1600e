/*
 * Parses a progress style string. Null or unmatched values give NONE, so a misspelt value falls
 * back silently.
 */
package uz.click.sdui.data.model.enums

enum class ProgressType(val type: String) {
    NONE("none"),
    INPLACE("inplace"),
    GLOBAL("global");

    companion object {
        fun fromString(value: String?): ProgressType {
            if (value == null) return NONE
            return values().find { it.type == value } ?: NONE
        }
    }
}
