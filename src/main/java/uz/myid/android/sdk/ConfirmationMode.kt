/*
 * Parses confirmation modes from API strings, ignoring case.
 */
package uz.myid.android.sdk

enum class ConfirmationMode {
    AUTO,
    REGULAR;

    companion object {
        /**
         * Unknown or empty values fall back to AUTO.
         */
        fun fromApi(value: String): ConfirmationMode =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: AUTO
    }
}
