package uz.click.evo.data.remote.request.wallet

import uz.myid.android.sdk.zaa

data class CreateWalletRequest (
        @zaa(name = "birthdate")
        var date: Long = 0L,
        @zaa(name = "card_name")
        var name: String? = null
)
