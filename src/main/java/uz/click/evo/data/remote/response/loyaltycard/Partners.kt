/*
 * Moshi maps partner JSON here; all four fields are non-null with no defaults.
 */
package uz.click.evo.data.remote.response.loyaltycard

import com.squareup.moshi.Json

data class Partners(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "logo")
    val logo: String,
    @Json(name = "icon")
    val icon: String,
)
