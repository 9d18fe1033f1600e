/*
 * Moshi-mapped body carrying a single required region_code string.
 */
package uz.click.evo.data.remote.response.ramadan

import com.squareup.moshi.Json

data class ChangeRegion(
    @Json(name = "region_code") val regionCode: String
)
