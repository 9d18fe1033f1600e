/*
 * Stores a banner's image and URL, built from a BannerResponse and turned into BannerData.
 */
package uz.click.evo.data.local.entity

import uz.click.evo.data.local.dto.promo.BannerData
import uz.click.evo.data.remote.response.promo.BannerResponse

data class Banner(
    var localId: Long = 0,
    val image: String = "",
    val url: String = ""
) {
    fun toBannerData() = BannerData(image, url)

    companion object {
        // localId keeps its default of 0, because only image and url are copied from the response.
        fun wrapFromResponse(response: BannerResponse) =
            Banner(image = response.image, url = response.url)
    }
}
