package uz.click.evo.data.remote.response.cards

import uz.myid.android.sdk.zaa

/**
 * All three fields default to empty strings; the "uuid" key fills transactionId.
 */
data class AddVisaCardResponse(
    @field:zaa(name = "url") var url: String = "",
    @field:zaa(name = "uuid") var transactionId: String = "",
    @field:zaa(name = "auth_type") var authType: String = ""
)
