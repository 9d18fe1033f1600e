/*
 * Moshi-mapped response holding a title and its list of service ads.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MyHomeServiceAdResponse(
    @Json(name = "title")
    val title: String,
    @Json(name = "ads")
    val ads: List<ServiceAd>,
)
