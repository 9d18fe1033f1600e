/*
 * Two presentation modes, each tied to a lowercase label; the companion converts between modes and
 * labels, both as plain functions and as function values.
 */
package uz.myid.android.sdk

enum class PresentationMode(private val label: String) {
    NONE("none"),
    SINGLE("single");

    companion object {
        val ToString: (PresentationMode) -> String = { value -> labelOf(value) }
        val FromString: (String) -> PresentationMode? = { value -> fromLabel(value) }

        /**
         * Unknown labels, including case variants such as "Single", give null rather than
         * throwing.
         */
        fun fromLabel(value: String): PresentationMode? {
            if (value == NONE.label) {
                return NONE
            }
            if (value == SINGLE.label) {
                return SINGLE
            }
            return null
        }

        fun labelOf(value: PresentationMode): String = value.label
    }
}
