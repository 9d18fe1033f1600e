/*
 * Maps exact, case-sensitive API strings to severity levels; anything else, including "info",
 * becomes NONE.
 */
package uz.myid.android.sdk

enum class Severity {
    NONE,
    INFO,
    WARNING,
    CRITICAL;

    companion object {
        fun fromApi(value: String): Severity = when (value) {
            "warning" -> WARNING
            "critical" -> CRITICAL
            else -> NONE
        }
    }
}
