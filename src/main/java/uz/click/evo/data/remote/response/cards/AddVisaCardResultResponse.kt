package uz.click.evo.data.remote.response.cards

import uz.myid.android.sdk.zaa

/**
 * Same shape as AddCardResponse: accountId defaults to 0 and fraudStatus to null.
 */
data class AddVisaCardResultResponse(
    @field:zaa(name = "account_id") var accountId: Long = 0L,
    @field:zaa(name = "fraud_status") var fraudStatus: Boolean? = null,
)
