package uz.click.evo.data.remote.response.wallet

import uz.myid.android.sdk.zaa

/**
 * Fields are mutable and default to an empty card number and zero account.
 */
data class WalletCreateResponse(
    @zaa("card_number") var cardNumber: String = "",
    @zaa("account_id") var accountId: Long = 0
)
