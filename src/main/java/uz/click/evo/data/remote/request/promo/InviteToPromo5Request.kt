/*
 * Moshi request body carrying one phone number under phone_number, defaulting to an empty string
 * when no argument is given.
 */
package uz.click.evo.data.remote.request.promo

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class InviteToPromo5Request(
    @Json(name = "phone_number")
    val phoneNumber: String = "",
)
