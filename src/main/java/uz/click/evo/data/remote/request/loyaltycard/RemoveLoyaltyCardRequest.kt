package uz.click.evo.data.remote.request.loyaltycard

import uz.myid.android.sdk.zaa

/**
 * Carries only the id, which has no default and cannot be null.
 */
data class RemoveLoyaltyCardRequest(
    @zaa(name = "id")
    val id: String
)
