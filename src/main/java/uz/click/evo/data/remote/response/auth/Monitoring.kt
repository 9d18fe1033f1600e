/*
 * Describes the monitoring block nested inside the authorization reply.
 */
package uz.click.evo.data.remote.response.auth

import java.math.BigDecimal

import com.squareup.moshi.Json

/**
 * BigDecimal keeps amount exact, and the defaults are zero and disabled.
 */
data class Monitoring(
    @Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,

    @Json(name = "enabled")
    var enabled: Boolean = false,
)
