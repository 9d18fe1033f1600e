package uz.click.evo.data.remote.response.myhome

import uz.myid.android.sdk.zaa

/**
 * Property id carries the zaa name myhome_id, while MyHome uses plain id.
 */
data class AddMyHomeResponse(
    @field:zaa(name = "myhome_id")
    var id: Long,
)
