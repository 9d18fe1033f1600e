package uz.click.evo.data.remote.request.clickradar

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * Latitude and longitude default to 0.0 rather than null, unlike status, amount and receiverId.
 */
data class NearbyUserByLocationRequest(
    @field:zaa(name = "lat")
    val latitude: Double? = 0.0,
    @field:zaa(name = "lon")
    val longitude: Double? = 0.0,
    @field:zaa(name = "status")
    val status: String? = null,
    @field:zaa(name = "amount")
    val amount: BigDecimal? = null,
    @field:zaa(name = "receiver_id")
    val receiverId: Long? = null,
)
