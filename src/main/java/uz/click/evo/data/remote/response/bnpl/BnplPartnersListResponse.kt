/*
 * Maps the JSON "data" array of strings onto the list property.
 */
package uz.click.evo.data.remote.response.bnpl

import com.squareup.moshi.Json

data class BnplPartnersListResponse(
    @Json(name = "data")
    val list: List<String>
)
