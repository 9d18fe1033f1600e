package uz.click.evo.data.remote.request.menu

import uz.myid.android.sdk.zaa

/**
 * Both id and comment are required; neither is checked for emptiness here.
 */
data class MenuSendFeedbackRequest(
    @zaa(name = "miniapp_id") val id: String,
    @zaa(name = "comment") val comment: String
)
