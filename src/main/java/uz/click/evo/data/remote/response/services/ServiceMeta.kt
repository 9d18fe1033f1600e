package uz.click.evo.data.remote.response.services

import uz.myid.android.sdk.zaa

/**
 * Every section defaults to null, so a missing section stays null, not empty.
 */
data class ServiceMeta(

    @zaa(name = "cashback")
    var cashback: CashBackMeta? = null,

    @zaa(name = "cashback_settings")
    var cashbackSettings: List<CashBackSettings>? = null,

    @zaa(name = "confirmation")
    var confirmation: Confirmation? = null
)
