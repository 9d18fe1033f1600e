/*
 * Maps action code strings to enum values, returning UNKNOWN for any unmatched code.
 */
package uz.click.evo.ui.news

enum class NewsAction(val code: String) {
    INFO("info"),
    UPDATE("update"),
    UNKNOWN("unknown");

    companion object {
        fun findByCode(code: String): NewsAction = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
