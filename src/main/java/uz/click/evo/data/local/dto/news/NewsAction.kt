/*
 * Maps action code strings to NewsAction constants; unmatched codes, including case variants,
 * resolve to UNKNOWN.
 */
package uz.click.evo.data.local.dto.news

enum class NewsAction(val code: String) {
    INFO("info"),
    UPDATE("update"),
    PROMO("promo"),
    UNKNOWN("unknown"),
    ;

    companion object {
        fun findByCode(code: String) = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
