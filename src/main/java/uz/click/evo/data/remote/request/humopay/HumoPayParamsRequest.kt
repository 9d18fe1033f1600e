/*
 * Wraps a single account id as the JSON field account_id.
 */
package uz.click.evo.data.remote.request.humopay

import com.squareup.moshi.Json

data class HumoPayParamsRequest(
    @Json(name = "account_id")
    val accountId: Long,
)
