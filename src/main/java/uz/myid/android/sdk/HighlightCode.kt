/*
 * Maps highlight code strings to constants; findByCode matches exactly, and any unmatched string
 * yields UNKNOWN.
 */
package uz.myid.android.sdk

enum class HighlightCode(val value: String) {
    INDOOR("indoor"),
    PAYMENT("payment"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun findByCode(code: String): HighlightCode {
            return values().find { it.value == code } ?: UNKNOWN
        }
    }
}
