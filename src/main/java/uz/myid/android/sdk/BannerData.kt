/*
 * Holds a banner's image and url strings, both empty by default.
 */
package uz.myid.android.sdk

data class BannerData(
    val image: String = "",
    val url: String = "",
)
