package uz.myid.android.sdk

/**
 * The ads slider's state (AdsSlider, AdsViewModel): the banners, one pager page each, the first
 * one shown first. No banners yet counts as loading, and the slider then draws nothing.
 */
data class AdsState(val ads: List<Advertise> = emptyList()) {
    val initialPage: Int get() = 0

    val pageCount: Int get() = ads.size

    fun isLoading(): Boolean = ads.isEmpty()

    fun withAds(ads: List<Advertise>): AdsState = copy(ads = ads)
}
