package uz.click.evo.data.remote.response.fines

import uz.myid.android.sdk.zaa

/**
 * Neither field has a default, so every instance needs an explicit state and status.
 */
data class StateFineResponse(
    @zaa(name = "state")
    val state: Boolean,
    @zaa(name = "status")
    val status: Int
)
