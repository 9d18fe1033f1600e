package uz.click.evo.data.remote.request.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * Same shape as DeleteMyHomeRequest, but a separate type, so they can't be swapped.
 */
data class DeleteMyHomeAccountRequest(
    @zaa(name = "id")
    val id: Long
)
