/*
 * Parses a banner's image and URL from JSON and converts them into the local BannerData model.
 */
package uz.click.evo.data.remote.response.promo

import uz.click.evo.data.local.dto.promo.BannerData
import com.squareup.moshi.Json

data class BannerResponse(
    @Json(name = "image") val image: String = "",
    @Json(name = "url") val url: String = "",
) {

    /**
     * Copies both fields unchanged, so missing values arrive as empty strings.
     */
    fun toParseBanner(): BannerData {
        return BannerData(
            image = image,
            url = url
        )
    }
}
