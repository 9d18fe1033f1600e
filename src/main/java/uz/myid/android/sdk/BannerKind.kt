/*
 * Maps lowercase API strings to banner kinds; fromApi returns null for null, unknown values or
 * different casing.
 */
package uz.myid.android.sdk

internal enum class BannerKind {
    STATIC, SEASONAL, BANNER, URGENT;

    companion object {
        fun fromApi(value: String?): BannerKind? = when (value) {
            "static" -> STATIC
            "seasonal" -> SEASONAL
            "banner" -> BANNER
            "urgent" -> URGENT
            else -> null
        }
    }

}
