package uz.click.evo.data.remote.request.cards

import uz.myid.android.sdk.zaa

/**
 * Both properties default to an empty string, so construction needs no arguments.
 */
data class AddVisaCardResultRequest(
    @zaa(name = "uuid")
    val transactionId: String = "",
    @zaa(name = "auth_type")
    val authType: String = ""
)
