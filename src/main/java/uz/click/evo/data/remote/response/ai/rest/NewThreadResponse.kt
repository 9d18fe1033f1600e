package uz.click.evo.data.remote.response.ai.rest

import uz.myid.android.sdk.zaa

/**
 * The server's id key is exposed as threadId.
 */
data class NewThreadResponse(
    @zaa(name = "id") val threadId: String
)
