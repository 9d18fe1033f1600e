/*
 * Moshi request body carrying one account id under account_id, defaulting to zero.
 */
package uz.click.evo.data.remote.request.settings

import com.squareup.moshi.Json

data class ToggleMonitoringRequest(
    @Json(name = "account_id")
    val accountId: Long = 0L
)
