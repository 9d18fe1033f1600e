/*
 * Moshi-mapped record of an invited contact with phone number, accept link, display details and an
 * integer status.
 */
package uz.click.evo.data.remote.response.promo

import com.squareup.moshi.Json

data class InvitedPromo5k(
    @Json(name = "phone_number") var phoneNumber: String = "",
    @Json(name = "accept_link") var acceptLink: String = "",
    @Json(name = "description") var description: String? = "",
    @Json(name = "name") var name: String? = "",
    @Json(name = "image_url") var imageUrl: String? = "",
    @Json(name = "status") var status: Int = 0
)
