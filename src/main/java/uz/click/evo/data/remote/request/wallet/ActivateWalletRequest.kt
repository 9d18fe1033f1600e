/*
 * Request body sending an account id plus a Long under the birthdate key.
 */
package uz.click.evo.data.remote.request.wallet

import com.squareup.moshi.Json

data class ActivateWalletRequest (
        @Json(name = "account_id")
        var accountId: Long = 0L,
        @Json(name = "birthdate")
        var date: Long = 0L
)
