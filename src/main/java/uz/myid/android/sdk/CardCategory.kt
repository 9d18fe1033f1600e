/*
 * Maps card category strings to enum constants; fromType returns UNKNOWN for any unmatched string.
 */
package uz.myid.android.sdk

enum class CardCategory(
    val type: String
) {
    DEBIT("debit"),
    INTERNATIONAL("international"),
    UNKNOWN("");

    companion object {
        fun fromType(type: String): CardCategory {
            return values().find { it.type == type } ?: UNKNOWN
        }
    }
}
