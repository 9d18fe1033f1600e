package uz.click.evo.data.remote.request.myhome

import uz.myid.android.sdk.zaa

/**
 * Both fields are mutable; neither id nor name is checked here.
 */
data class EditMyHome(
    @zaa(name = "myhome_id")
    var id: Long,
    @zaa(name = "name")
    var name: String
)
