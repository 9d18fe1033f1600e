package uz.click.evo.data.remote.response.cards

import java.math.BigDecimal

import uz.myid.android.sdk.zaa

/**
 * price and currency may be null; available, status and toggle default to false.
 */
data class Monitoring(
    @zaa(name = "available") var available: Boolean = false,
    @zaa(name = "price") var price: BigDecimal? = null,
    @zaa(name = "currency") var currency: String? = null,
    @zaa(name = "status") var status: Boolean = false,
    @zaa(name = "toggle") var toggle: Boolean = false,
)
