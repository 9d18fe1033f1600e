/*
 * Moshi-mapped request body carrying one required, mutable name under JSON key "name".
 */
package uz.click.evo.data.remote.request.myhome

import com.squareup.moshi.Json

data class AddMyHome(
    @Json(name = "name")
    var name: String
)
