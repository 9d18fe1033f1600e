/*
 * Parses a picker kind string: date, date range or time. Null or anything unlisted maps to UNKNOWN
 * instead of throwing.
 */
package uz.click.sdui.data.model.enums

enum class PickerType(val type: String) {
    DATE("date"),
    DATE_RANGE("date_range"),
    TIME("time"),
    UNKNOWN("unknown");

    companion object {
        fun fromString(value: String?): PickerType {
            if (value == null) return UNKNOWN
            return values().find { it.type == value } ?: UNKNOWN
        }
    }
}
