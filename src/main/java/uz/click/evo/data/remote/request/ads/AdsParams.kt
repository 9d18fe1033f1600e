/*
 * Moshi request body that carries a single screen string under the JSON key "screen".
 */
package uz.click.evo.data.remote.request.ads

import com.squareup.moshi.Json

data class AdsParams(
    @field:Json(name = "screen")
    val screen: String,
)
