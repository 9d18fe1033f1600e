package uz.click.evo.data.remote.request.cardapplication

import uz.myid.android.sdk.zaa

/**
 * Every property has a default and is var, so an instance can be built empty and set later.
 */
data class CardApplicationBanksRequest (
    @zaa(name = "card_type") var cardType: String = "",
    @zaa(name = "region") var region: Long = 0,
    @zaa(name = "city") var city: Long = 0,

)
