/*
 * Story action kinds keyed by a text code. findByCode scans values() for an exact match and falls
 * back to UNKNOWN.
 */
package uz.click.evo.data.local.dto.news

enum class StoryAction(val code : String) {
    INFO("info"),
    UPDATE("update"),
    PROMO("promo"),
    UNKNOWN("unknown");

    companion object {
        fun findByCode(code: String): StoryAction {
            return values().find { it.code == code } ?: UNKNOWN
        }
    }
}
