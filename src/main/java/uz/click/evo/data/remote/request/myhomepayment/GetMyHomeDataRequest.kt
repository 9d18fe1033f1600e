/*
 * Moshi request body with the JSON keys id, api_version and myhome_id.
 */
package uz.click.evo.data.remote.request.myhomepayment

import com.squareup.moshi.Json

/**
 * With no arguments it sends id 0, api_version 1 and myhome_id 1.
 */
data class GetMyHomeDataRequest(
    @Json(name = "id") var id: Long = 0,
    @Json(name = "api_version") var apiVersion: Int = 1,
    @Json(name = "myhome_id") var myHomeId: Long = 1,
)
