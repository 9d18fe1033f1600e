/*
 * Moshi payload for a user: id and phone number are non-null, while name may be null.
 */
package uz.click.evo.data.remote.response.myhomeV2

import com.squareup.moshi.Json

data class MyHomeUserResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String?,
    @Json(name = "phone_number") val phoneNumber: String
)
