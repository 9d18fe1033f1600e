/*
 * Holds one banner's link target, image and optional analytics variables.
 */
package uz.myid.android.sdk

data class BannerAdvertisementItemUiState(
    val url: String,
    val image: String,
    val analyticsVariable: String?,
    val analyticsViewVariable: String?,
)
