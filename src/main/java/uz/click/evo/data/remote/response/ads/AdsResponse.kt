/*
 * Moshi model of one ad item. The id, image and url fields default to empty strings. Both
 * analytics fields are nullable and default to null.
 */
package uz.click.evo.data.remote.response.ads

import com.squareup.moshi.Json

data class AdsResponse(
    @Json(name = "id")
    val id              : String = "",
    @Json(name = "image")
    val image           : String = "",
    @Json(name = "url")
    val url             : String = "",

    @Json(name = "analytics_variable")
    val analyticsVariable   : String? = null,
    @Json(name = "analytics_view_variable")
    val analyticsViewVariable : String? = null

)
