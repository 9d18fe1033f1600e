/*
 * Maps the one-letter abbreviations "M" and "F" to genders. fromAbbreviation needs an exact,
 * case-sensitive match and returns null otherwise.
 */
package uz.myid.android.sdk

enum class Gender(@Suppress("PropertyName") val abbr: String) {

    MALE("M"),
    FEMALE("F");

    companion object {
        fun fromAbbreviation(abbreviation: String): Gender? {
            for (gender in values()) {
                if (gender.abbr == abbreviation) {
                    return gender
                }
            }

            return null
        }
    }
}
