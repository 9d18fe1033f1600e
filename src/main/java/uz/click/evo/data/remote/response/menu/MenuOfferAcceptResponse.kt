package uz.click.evo.data.remote.response.menu

import uz.myid.android.sdk.zaa

/**
 * success is non-nullable, unlike the flags in MenuOfferStatusResponse.
 */
data class MenuOfferAcceptResponse(
    @zaa(name = "success")
    val success: Boolean,
)
