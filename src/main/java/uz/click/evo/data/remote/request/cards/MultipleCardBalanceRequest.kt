/*
 * Moshi JSON body listing account_id values as a mutable field, empty by default.
 */
package uz.click.evo.data.remote.request.cards

import com.squareup.moshi.Json

data class MultipleCardBalanceRequest(

    @Json(name = "account_id")
    var accountId: List<Long> = emptyList()
)
