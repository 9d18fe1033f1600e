/*
 * Holds an ad for local use; wrapFromAds builds one from a remote ad response and tags it with a
 * screen type.
 */
package uz.click.evo.data.local.entity

import uz.click.evo.data.remote.response.ads.AdsResponse

data class AdsEntity(
    var localId: Long = 0,
    val image: String = "",
    val url: String = "",
    val adsId: String = "",
    val analyticsVariable: String = "",
    val analyticsViewVariable: String = "",
    val screenType: String = "",
) {
    companion object {
        /**
         * Null analytics variables become empty strings so every field stays non-null, and localId
         * is left at 0.
         */
        fun wrapFromAds(adsResponse: AdsResponse, screenType: String = ""): AdsEntity {
            return AdsEntity(
                image = adsResponse.image,
                url = adsResponse.url,
                adsId = adsResponse.id,
                analyticsVariable = adsResponse.analyticsVariable ?: "",
                analyticsViewVariable = adsResponse.analyticsViewVariable ?: "",
                screenType = screenType
            )
        }
    }
}
