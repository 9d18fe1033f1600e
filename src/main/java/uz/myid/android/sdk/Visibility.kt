/*
 * Maps three visibility states to lower-case labels and back; the two function values wrap the
 * converters.
 */
package uz.myid.android.sdk

public enum class Visibility(private val label: String) {
    VISIBLE("visible"),
    INVISIBLE("invisible"),
    GONE("gone");

    companion object {
        val TO_LABEL: (Visibility) -> String = { toLabel(it) }

        val FROM_LABEL: (String) -> Visibility? = { fromLabel(it) }

        /**
         * Matching is exact and case-sensitive, so "Visible" yields null.
         */
        fun fromLabel(label: String): Visibility? =
            when (label) {
                toLabel(VISIBLE) -> VISIBLE
                toLabel(INVISIBLE) -> INVISIBLE
                toLabel(GONE) -> GONE
                else -> null
            }

        fun toLabel(value: Visibility): String = value.label
    }
}
