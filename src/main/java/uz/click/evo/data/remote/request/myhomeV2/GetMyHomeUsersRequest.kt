/*
 * Moshi-mapped request body whose only field, a required Long, maps to "home_id".
 */
package uz.click.evo.data.remote.request.myhomeV2

import com.squareup.moshi.Json

data class GetMyHomeUsersRequest(
    @Json(name = "home_id")
    val homeId: Long
)
