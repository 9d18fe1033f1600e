package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Latitude and longitude default to 0.0, not null, when not passed.
 */
data class NearbyUserByLocationRequest(

    @JsonName(name = "lat")
    val latitude: Double? = 0.0,
    @JsonName(name = "lon")
    val longitude: Double? = 0.0,
    @JsonName(name = "status")
    val status: String? = null,
    @JsonName(name = "amount")
    val amount: BigDecimal? = null,
    @JsonName(name = "receiver_id")
    val receiverId: Long? = null
)
