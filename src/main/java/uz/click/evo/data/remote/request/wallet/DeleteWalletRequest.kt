/*
 * Request body holding only an account id, which defaults to zero.
 */
package uz.click.evo.data.remote.request.wallet

import com.squareup.moshi.Json

data class DeleteWalletRequest (
        @Json(name = "account_id")
        var accountId: Long = 0L
)
