package uz.click.evo.data.remote.request.loyaltycard

import uz.myid.android.sdk.zaa

/**
 * There are no defaults, so title, code and partnerId must be supplied.
 */
data class AddLoyaltyCardRequest(
    @zaa(name = "title")
    val title: String,
    @zaa(name = "code")
    val code: String,
    @zaa(name = "partner_id")
    val partnerId: String
)
