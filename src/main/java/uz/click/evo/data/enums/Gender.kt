/*
 * Maps a one-letter abbreviation, "M" or "F", to a gender. A null or any other value returns null.
 */
package uz.click.evo.data.enums

enum class Gender(val abbr: String) {
    MALE("M"), FEMALE("F");

    companion object {
        fun findByAbbr(abbr: String?): Gender? {
            Gender.values().forEach {
                if (it.abbr == abbr) return it
            }
            return null
        }
    }
}
