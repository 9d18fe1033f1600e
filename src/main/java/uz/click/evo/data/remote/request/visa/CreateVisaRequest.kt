/*
 * Request body sending an account id and a currency under snake_case JSON keys.
 */
package uz.click.evo.data.remote.request.visa

import com.squareup.moshi.Json

data class CreateVisaRequest (
        @Json(name = "account_id")
        var accountId: Long = 0L,
        @Json(name = "currency")
        var currency: String = ""
)
