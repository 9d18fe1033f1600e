/*
 * Moshi JSON body with a mutable, nullable Long account_id, null by default.
 */
package uz.click.evo.data.remote.request.cards

import com.squareup.moshi.Json

data class VirtualVisaCardRequest(

    @Json(name = "account_id")
    var accountId: Long? = null
)
