package uz.click.evo.data.remote.response.cards

import uz.myid.android.sdk.zaa

/**
 * By default only uzcard_humo is enabled; every other card type starts disabled.
 */
data class AvailableCardTypesResponse(
    @field:zaa(name = "uzcard_humo") var uzcardHumo: Boolean = true,
    @field:zaa(name = "visa_capital") var visaCapital: Boolean = false,
    @field:zaa(name = "order_card") var orderCard: Boolean = false,
    @field:zaa(name = "atto") var atto: Boolean = false
)
