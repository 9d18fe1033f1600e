package uz.click.evo.data.remote.request.fines

import uz.myid.android.sdk.zaa

/**
 * The state is a plain Boolean, so only true or false is sent.
 */
data class UpdateStateFineRequest(
    @zaa(name = "fine_id")
    val fineId: Long,
    @zaa(name = "state")
    val state: Boolean,
)
