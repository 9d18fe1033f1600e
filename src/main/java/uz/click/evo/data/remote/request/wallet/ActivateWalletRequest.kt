package uz.click.evo.data.remote.request.wallet

import uz.myid.android.sdk.zaa

data class ActivateWalletRequest (
        @zaa(name = "account_id")
        var accountId: Long = 0L,
        @zaa(name = "birthdate")
        var date: Long = 0L
)
