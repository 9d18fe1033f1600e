/*
 * Formats nullable Long dates with one of three patterns and a locale, delegating to
 * formatWithPattern and handing it a single cache map kept per instance.
 */
package uz.myid.android.sdk

import java.util.Locale

class DateFormatter4(
    private val defaultPattern: String,
    private val shortPattern: String,
    private val fullPattern: String
) : DateFormatter3 {

    /**
     * Shared by both formatDate overloads and excluded from equals and hashCode.
     */
    private val cache = mutableMapOf<Any, Any>()

    override fun formatDate(date: Long?, locale: Locale): String? {
        // A null date yields null without touching the cache.
        if (date == null) return null
        return date.formatWithPattern(defaultPattern, locale, cache)
    }

    override fun formatDate(date: Long?, locale: Locale, option: Boolean): String? {
        if (date == null) return null
        // option true selects fullPattern and false selects shortPattern; defaultPattern is used
        // only by the two-argument overload.
        return date.formatWithPattern(if (option) fullPattern else shortPattern, locale, cache)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DateFormatter4) return false

        if (defaultPattern != other.defaultPattern) return false
        if (shortPattern != other.shortPattern) return false
        if (fullPattern != other.fullPattern) return false

        return true
    }

    /**
     * Combines the same three patterns that equals compares, so equal formatters share a hash.
     */
    override fun hashCode(): Int {
        var result = defaultPattern.hashCode()
        result = 31 * result + shortPattern.hashCode()
        result = 31 * result + fullPattern.hashCode()
        return result
    }
}
