package uz.click.evo.data.remote.response.menu

import uz.myid.android.sdk.zaa

/**
 * Both flags are nullable, so an absent flag stays distinct from false.
 */
data class MenuOfferStatusResponse(
    @zaa(name = "offer_exist")
    val isOfferExist: Boolean?,
    @zaa(name = "is_accepted")
    val isOfferAccepted: Boolean?,
)
