/*
 * Moshi-mapped response holding one accept_link string, empty by default.
 */
package uz.click.evo.data.remote.response.promo

import com.squareup.moshi.Json

data class InvitePromo5kResponse(
    @Json(name = "accept_link")val acceptLink: String = ""
)
