package uz.click.evo.data.remote.response.promo

import uz.myid.android.sdk.zaa

/**
 * Nullable fields still default to an empty string; status defaults to zero.
 */
data class InvitedPromo5k(
    @zaa(name = "phone_number") var phoneNumber: String = "",
    @zaa(name = "accept_link") var acceptLink: String = "",
    @zaa(name = "description") var description: String? = "",
    @zaa(name = "name") var name: String? = "",
    @zaa(name = "image_url") var imageUrl: String? = "",
    @zaa(name = "status") var status: Int = 0
)
