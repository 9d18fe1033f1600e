/*
 * Moshi-mapped location request: coordinates default to 0.0, while status, amount and receiverId
 * default to null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class NearbyUserByLocationRequest(

    @Json(name = "lat")
    val latitude: Double? = 0.0,
    @Json(name = "lon")
    val longitude: Double? = 0.0,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "amount")
    val amount: BigDecimal? = null,
    @Json(name = "receiver_id")
    val receiverId: Long? = null
)
