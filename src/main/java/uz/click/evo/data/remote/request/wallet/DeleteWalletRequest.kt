package uz.click.evo.data.remote.request.wallet

import uz.myid.android.sdk.zaa

/**
 * accountId defaults to 0L, so an unset id stays zero.
 */
data class DeleteWalletRequest (
        @zaa(name = "account_id")
        var accountId: Long = 0L
)
