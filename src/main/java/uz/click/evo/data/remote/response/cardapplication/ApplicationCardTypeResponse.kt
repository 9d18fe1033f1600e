/*
 * Moshi-mapped card type described by category, type, name and logo strings; any field missing
 * from the JSON stays an empty string.
 */
package uz.click.evo.data.remote.response.cardapplication

import com.squareup.moshi.Json

data class ApplicationCardTypeResponse(
    @field:Json(name = "category")
    var category: String = "",

    @field:Json(name = "type")
    var type: String = "",

    @field:Json(name = "name")
    var name: String = "",

    @field:Json(name = "logo")
    var logo: String = "",
)
