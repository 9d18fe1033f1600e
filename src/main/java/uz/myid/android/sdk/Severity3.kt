/*
 * Maps API severity strings to constants, case-sensitively; null or any unmatched string gives
 * UNKNOWN.
 */
package uz.myid.android.sdk

enum class Severity3(
    val apiValue: String,
) {
    CRITICAL("critical"),
    WARNING("warning"),
    NORMAL("normal"),
    UNKNOWN(""),
    ;

    companion object {
        fun fromApi(value: String?): Severity3 {
            return entries.firstOrNull { it.apiValue == value } ?: UNKNOWN
        }
    }
}
