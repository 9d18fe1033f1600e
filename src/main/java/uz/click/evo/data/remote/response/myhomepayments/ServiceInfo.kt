/*
 * Holds one payment service as read from JSON: Moshi matches each snake_case key named in an
 * @field:Json annotation to a mutable property, giving the service's category, image, card types,
 * payment limits and permission flags.
 */
package uz.click.evo.data.remote.response.myhomepayments

import java.math.BigDecimal

import uz.myid.android.sdk.MoneyConstants
import com.squareup.moshi.Json

/**
 * Only myHomePermission is nullable, so it alone can hold null for an unset value; the limits
 * default to zero and MoneyConstants.MAX_DOUBLE.
 */
data class ServiceInfo(
    @field:Json(name = "category_id")
    var categoryId: Int = 0,
    @field:Json(name = "id")
    var id: Long = 0L,
    @field:Json(name = "image")
    var image: String = "",
    @field:Json(name = "status")
    var status: Int = 0,
    @field:Json(name = "min_limit")
    var minLimit: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "max_limit")
    var maxLimit: BigDecimal = MoneyConstants.MAX_DOUBLE,
    @field:Json(name = "card_types")
    var cardTypes: List<String> = emptyList(),
    @field:Json(name = "name")
    var name: String = "",
    @field:Json(name = "maintenance")
    var maintenance: Boolean = false,
    @field:Json(name = "favorite_permission")
    var favoritePermission: Boolean = false,
    @field:Json(name = "myhome_permission")
    var myHomePermission: Boolean? = null,
    @field:Json(name = "direct_payment")
    var directPayment: Boolean = false
)
