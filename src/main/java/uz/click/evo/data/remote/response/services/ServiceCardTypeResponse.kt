/*
 * Holds the card_types list from JSON; here the list is non-null and has no default.
 */
package uz.click.evo.data.remote.response.services

import com.squareup.moshi.Json

data class ServiceCardTypeResponse(
    @Json(name ="card_types")
    var cardTypes: List<String>
)
