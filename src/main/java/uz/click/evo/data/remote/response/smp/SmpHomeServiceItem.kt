/*
 * Moshi-mapped service entry that pairs an account string with a numeric service id and an
 * optional exact BigDecimal balance.
 */
package uz.click.evo.data.remote.response.smp

import java.math.BigDecimal

import com.squareup.moshi.Json

/**
 * Only balance may be null; both ids default to zero.
 */
data class SmpHomeServiceItem(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "balance")
    val balance: BigDecimal? = null,
    @Json(name = "service_id")
    val serviceId: Int = 0,
    @Json(name = "account")
    val account: String = "",
    @Json(name = "level")
    val level: String = "",
)
