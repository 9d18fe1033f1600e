package uz.myid.android.sdk

/**
 * A category's advertisement banner: its picture and the page it opens. Written from its callers
 * (the list's banner row and the view models' banner click).
 */
data class MerchantBanner(
    val image: String,
    val url: String,
)
