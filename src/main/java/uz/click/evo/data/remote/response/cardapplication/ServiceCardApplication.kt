/*
 * Pairs a service id with its card type strings, which default to an empty list.
 */
package uz.click.evo.data.remote.response.cardapplication

import com.squareup.moshi.Json

data class ServiceCardApplication(
    @Json(name = "id")
    var id: Long = 0L,
    @Json(name = "card_types")
    var cardTypes: List<String> = emptyList(),
)
