package uz.click.evo.data.remote.response.click_radar

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * All fields are nullable with null defaults, so a partial payload still maps.
 */
data class NearbyReceiving(
    @zaa(name = "status") val status: String? = null,
    @zaa(name = "amount") val amount: BigDecimal? = null,
    @zaa(name = "client_id") val clientId: Long? = null,
    @zaa(name = "name") val name: String? = null,
    @zaa(name = "image_url") val imageUrl: String? = null
)
