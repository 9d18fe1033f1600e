/*
 * Moshi-mapped record of one incoming item listed under a nearby user; every field is nullable and
 * defaults to null, so missing keys still decode.
 */
package uz.click.evo.data.remote.response.click_radar

import java.math.BigDecimal
import com.squareup.moshi.Json

data class NearbyReceiving(
    @Json(name = "status") val status: String? = null,
    @Json(name = "amount") val amount: BigDecimal? = null,
    @Json(name = "client_id") val clientId: Long? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null
)
