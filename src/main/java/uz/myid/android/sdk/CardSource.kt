/*
 * Card origins, each with a wire string; fromType returns the matching constant, or UNKNOWN for
 * null or unmatched input.
 */
package uz.myid.android.sdk

import java.io.Serializable

enum class CardSource(val type: String) : Serializable {
    PHONE("phone"),
    CARD("card"),
    SELF("self"),
    VISA("visa"),
    UNKNOWN("");

    companion object {
        fun fromType(type: String?): CardSource {
            return values().firstOrNull { it.type == type } ?: CardSource.UNKNOWN
        }
    }
}
