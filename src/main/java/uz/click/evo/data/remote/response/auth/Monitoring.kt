package uz.click.evo.data.remote.response.auth

import java.math.BigDecimal

import uz.myid.android.sdk.zaa

/**
 * A default instance has a zero amount and is disabled.
 */
data class Monitoring(
    @zaa(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,

    @zaa(name = "enabled")
    var enabled: Boolean = false,
)
