/*
 * Parses a file destination string. Null or any unmatched value defaults to USER_CHOICE and never
 * throws.
 */
package uz.click.sdui.data.model.enums

enum class FileDestination(val type: String) {
    USER_CHOICE("user_choice"),
    INTERNAL("internal");

    companion object {
        fun fromString(value: String?): FileDestination {
            if (value == null) return USER_CHOICE
            return values().find { it.type == value } ?: USER_CHOICE
        }
    }
}
