package uz.click.evo.data.remote.response.services

import uz.myid.android.sdk.zaa

/**
 * Both flags default to false yet accept null; percent here is non-null.
 */
data class  CashBackSettings(

    @zaa(name = "type")
    var type: String = "",

    @zaa(name = "percent")
    var percent: Double = 0.0,

    @zaa(name = "is_click_card" )
    var isClickCard: Boolean? = false,

    @zaa(name = "premium_cashback")
    var premiumCashback: Boolean? = false
)
