/*
 * Moshi JSON body with a mutable, nullable Int account_id, null by default.
 */
package uz.click.evo.data.remote.request.cards

import com.squareup.moshi.Json

data class SingleCardBalanceRequest(

    @Json(name = "account_id")
    var accountId: Int? = null
)
