package uz.click.evo.data.remote.response.favourites

import java.math.BigDecimal

import uz.myid.android.sdk.zaa

/**
 * Every field has a default, so a missing value stays an empty string, zero or null; only service
 * may be null.
 */
data class GetFavouritesListResponse(
    @zaa(name = "id")
    var id: String = "",
    @zaa(name = "service_id")
    var serviceId: Long = 0,
    @zaa(name = "datetime")
    var datetime: Long = 0,
    @zaa(name = "name")
    var name: String = "",
    @zaa(name = "image")
    var image: String = "",
    @zaa(name = "value")
    var value: String = "",
    @zaa(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,
    @zaa(name = "service")
    var service: FavoriteServiceResponse? = null

)
