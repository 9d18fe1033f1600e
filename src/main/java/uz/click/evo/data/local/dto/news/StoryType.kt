/*
 * Story types keyed by a text code. findByCode returns UNKNOWN for any code other than exactly
 * "stories" or "unknown".
 */
package uz.click.evo.data.local.dto.news

enum class StoryType(val code: String) {
    STORIES("stories"),
    UNKNOWN("unknown");

    companion object {
        fun findByCode(code: String): StoryType {
            return values().find { it.code == code } ?: UNKNOWN
        }
    }
}
