package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Every field has a default, so a no-argument constructor exists. The amount starts at zero, and
 * service is the only nullable field.
 */
data class GetFavouritesListResponse(
    @field:JsonName(name = "id")
    var id: String = "",
    @field:JsonName(name = "service_id")
    var serviceId: Long = 0L,
    @field:JsonName(name = "datetime")
    var datetime: Long = 0L,
    @field:JsonName(name = "name")
    var name: String = "",
    @field:JsonName(name = "image")
    var image: String = "",
    @field:JsonName(name = "value")
    var value: String = "",
    @field:JsonName(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,
    @field:JsonName(name = "service")
    var service: FavoriteServiceResponse? = null
)
