/*
 * Two feed kinds; fromApi maps only the exact lowercase string "recommend" to RECOMMEND and any
 * other string, empty included, to POPULAR.
 */
package uz.myid.android.sdk

enum class FeedType {
    RECOMMEND, POPULAR;

    companion object {
        fun fromApi(value: String): FeedType = if (value == "recommend") RECOMMEND else POPULAR
    }
}
