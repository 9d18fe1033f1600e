package uz.click.evo.data.remote.request.loyaltycard

import uz.myid.android.sdk.zaa

/**
 * Same fields as AddLoyaltyCardRequest plus id; all four are required, none default.
 */
data class EditLoyaltyCardRequest(
    @zaa(name = "id")
    val id: String,
    @zaa(name = "title")
    val title: String,
    @zaa(name = "code")
    val code: String,
    @zaa(name = "partner_id")
    val partnerId: String
)
