package uz.click.evo.data.local.dto.news

/**
 * Resolves a news type code string to its NewsType constant.
 */
enum class NewsType(val code: String) {
    NEWS("news"),
    STORIES("stories"),
    UNKNOWN("unknown"), ;

    companion object {
        fun findByCode(code: String): NewsType {
            // The match is exact and case-sensitive, so "Stories" yields UNKNOWN.
            return NewsType.values().firstOrNull { it.code == code } ?: UNKNOWN
        }
    }
}
