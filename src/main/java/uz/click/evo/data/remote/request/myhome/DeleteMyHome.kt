package uz.click.evo.data.remote.request.myhome

import uz.myid.android.sdk.zaa

/**
 * The id goes under "myhome_id", while the V2 delete request uses "id".
 */
data class DeleteMyHome(
    @zaa(name = "myhome_id")
    val id: Long
)
