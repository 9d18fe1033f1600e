/*
 * Resolves string codes to image kinds; findByCode returns the first exact, case-sensitive match,
 * else UNKNOWN.
 */
package uz.myid.android.sdk

enum class ImageKind(val code: String) {

    DEFAULT("default"),
    PROMO_IMAGE("promo-image"),

    UNKNOWN("unknown");

    companion object {

        fun findByCode(code: String) =
            ImageKind
                .values()
                .firstOrNull { it.code == code }
                ?: UNKNOWN
    }
}
