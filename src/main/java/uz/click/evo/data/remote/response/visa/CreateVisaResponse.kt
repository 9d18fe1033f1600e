/*
 * Carries the account id read from account_id, held as a mutable Long.
 */
package uz.click.evo.data.remote.response.visa

import com.squareup.moshi.Json

data class CreateVisaResponse(
    @Json(name = "account_id")
    var accountId: Long = 0L
)
