/*
 * Parses the reply to adding a home; the id key becomes nullable homeId.
 */
package uz.click.evo.data.remote.response.myhomeV2

import com.squareup.moshi.Json

data class MyHomeAddResponse(
    @Json(name = "id") val homeId: Long?
)
