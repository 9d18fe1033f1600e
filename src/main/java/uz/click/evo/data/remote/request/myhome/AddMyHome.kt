package uz.click.evo.data.remote.request.myhome

import uz.myid.android.sdk.zaa

/**
 * name is var, so it can change after construction; never validated here.
 */
data class AddMyHome(
    @zaa(name = "name")
    var name: String
)
