/*
 * Moshi request body that pairs a location with an optional status, amount and receiver id.
 */
package uz.click.evo.data.remote.request.clickradar

import java.math.BigDecimal
import com.squareup.moshi.Json

/**
 * Latitude and longitude default to 0.0, and the other fields to null.
 */
data class NearbyUserByLocationRequest(
    @field:Json(name = "lat")
    val latitude: Double? = 0.0,
    @field:Json(name = "lon")
    val longitude: Double? = 0.0,
    @field:Json(name = "status")
    val status: String? = null,
    @field:Json(name = "amount")
    val amount: BigDecimal? = null,
    @field:Json(name = "receiver_id")
    val receiverId: Long? = null,
)
