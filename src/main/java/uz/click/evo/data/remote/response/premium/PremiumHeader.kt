/*
 * Moshi-mapped header of a premium subscription; missing strings default to empty, and expiration
 * defaults to null.
 */
package uz.click.evo.data.remote.response.premium

import com.squareup.moshi.Json

data class PremiumHeader(
    @field:Json(name = "description") val description: String = "",
    @field:Json(name = "price") val price: String = "",
    @field:Json(name = "expiration") val expiration: String? = null
)
