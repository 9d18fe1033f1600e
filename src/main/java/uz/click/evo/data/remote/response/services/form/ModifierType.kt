/*
 * Enum whose entries each carry a lowercase text code.
 */
package uz.click.evo.data.remote.response.services.form

enum class ModifierType(val value: String) {
    CONCAT("concat"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Matches codes exactly and case-sensitively, so "Concat" or null returns UNKNOWN.
         */
        fun findByValue(value: String?): ModifierType {
            return values().find { it.value == value } ?: UNKNOWN
        }
    }
}
