package uz.click.evo.data.remote.response.cardapplication

import java.math.BigDecimal

import uz.myid.android.sdk.zaa

/**
 * Unlike price, which defaults to zero, deliveryPrice defaults to null.
 */
data class Design(
    @zaa(name = "design")
    var design: Int = 0,
    @zaa(name = "price")
    var price: BigDecimal = BigDecimal.ZERO,
    @zaa(name = "url")
    var url: String = "",
    @zaa(name = "delivery_price")
    var deliveryPrice: BigDecimal? = null
)
