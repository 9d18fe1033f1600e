/*
 * Moshi-mapped body sending the Long property id under the JSON key "myhome_id".
 */
package uz.click.evo.data.remote.request.myhomeV2

import com.squareup.moshi.Json

data class GetMyAccountsRequest(
    @Json(name = "myhome_id")
    val id: Long
)
