package uz.myid.android.sdk

/**
 * banner is nullable; callers must handle a response without one.
 */
data class PulseBannerResponse(
    @JsonName(name = "banner")
    val banner: PulseBanner? = null,
)
