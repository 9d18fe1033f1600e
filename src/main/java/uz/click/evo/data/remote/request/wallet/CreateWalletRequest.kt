/*
 * Request body sending a Long under birthdate and an optional card_name that is null by default.
 */
package uz.click.evo.data.remote.request.wallet

import com.squareup.moshi.Json

data class CreateWalletRequest (
        @Json(name = "birthdate")
        var date: Long = 0L,
        @Json(name = "card_name")
        var name: String? = null
)
