package uz.click.evo.data.remote.response.promo

import uz.click.evo.data.local.dto.promo.BannerData
import uz.myid.android.sdk.zaa

data class BannerResponse(
    @zaa("image") val image: String = "",
    @zaa("url") val url: String = "",
) {

    /**
     * Copies both fields unchanged; missing values arrive as empty strings.
     */
    fun toParseBanner(): BannerData {
        return BannerData(
            image = image,
            url = url
        )
    }
}
