package uz.click.evo.data.remote.request.myhomeV2

import uz.myid.android.sdk.zaa

data class DeleteMyHomeRequest(
    @zaa(name = "id")
    val id: Long
)
