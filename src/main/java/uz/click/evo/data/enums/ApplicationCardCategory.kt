/*
 * Maps a card category string to its constant by exact, case-sensitive match, and returns UNKNOWN
 * for any string that matches no constant.
 */
package uz.click.evo.data.enums

enum class ApplicationCardCategory(val type: String) {
    DEBIT("debit"), INTERNATIONAL("international"), UNKNOWN("");

    companion object {
        fun findByType(type: String): ApplicationCardCategory {
            ApplicationCardCategory.values().forEach {
                if (it.type == type) return it
            }
            return UNKNOWN
        }
    }
}
