/*
 * Moshi-mapped payload pairing a section title with its list of ads.
 */
package uz.click.evo.data.remote.response.myhomeV2

import com.squareup.moshi.Json

data class MyHomeServiceAdResponse(
    @Json(name = "title") val title: String,
    @Json(name = "ads") val ads: List<MyHomeAdsResponse>
)
