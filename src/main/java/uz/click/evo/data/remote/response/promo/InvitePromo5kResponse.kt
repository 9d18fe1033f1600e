package uz.click.evo.data.remote.response.promo

import uz.myid.android.sdk.zaa

/**
 * acceptLink defaults to an empty string, never null, when omitted.
 */
data class InvitePromo5kResponse(
    @zaa(name = "accept_link")val acceptLink: String = ""
)
