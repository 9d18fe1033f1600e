/*
 * Maps the four text weights to and from lowercase strings. TO_VALUE and FROM_VALUE expose the
 * same conversions as function values, published as fields by @JvmField.
 */
package uz.myid.android.sdk

enum class TextWeight(private val value: String) {
    LIGHT("light"),
    MEDIUM("medium"),
    REGULAR("regular"),
    BOLD("bold");

    companion object {
        @JvmField
        val TO_VALUE: (TextWeight) -> String = { weight -> toValue(weight) }

        @JvmField
        val FROM_VALUE: (String) -> TextWeight? = { value -> fromValue(value) }

        /**
         * Matching is exact and case-sensitive, so any other string, such as "Bold", gives null.
         */
        fun fromValue(value: String): TextWeight? = when (value) {
            "light" -> LIGHT
            "medium" -> MEDIUM
            "regular" -> REGULAR
            "bold" -> BOLD
            else -> null
        }

        fun toValue(weight: TextWeight): String = weight.value
    }
}
