package uz.click.evo.data.remote.response.ai.rest

import uz.myid.android.sdk.zaa

/**
 * Only the value of the text key.
 */
data class TranscribeResponse(
    @zaa(name = "text") val text: String
)
