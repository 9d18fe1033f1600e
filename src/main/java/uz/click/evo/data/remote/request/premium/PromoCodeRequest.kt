/*
 * Moshi request body carrying the entered promo code; the Kotlin property promoCode maps to the
 * JSON key code.
 */
package uz.click.evo.data.remote.request.premium

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PromoCodeRequest(
    @Json(name = "code")
    val promoCode: String
)
