/*
 * Maps one-letter codes to genders; unknown or null codes yield null.
 */
package uz.click.evo.ui.personalize

enum class Gender(val abbr: String) {
    MALE("M"),
    FEMALE("F");

    companion object {
        fun findByAbbr(abbr: String?) = values().find { it.abbr == abbr }
    }
}
