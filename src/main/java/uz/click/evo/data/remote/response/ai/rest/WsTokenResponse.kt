package uz.click.evo.data.remote.response.ai.rest

import uz.myid.android.sdk.zaa

/**
 * The token, together with the Long read from the exp key.
 */
data class WsTokenResponse(
    @zaa(name = "token") val token: String,
    @zaa(name = "exp") val expiresIn: Long
)
