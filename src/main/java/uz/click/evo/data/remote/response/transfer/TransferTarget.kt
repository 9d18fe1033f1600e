package uz.click.evo.data.remote.response.transfer

import uz.myid.android.sdk.zaa

/**
 * Neither field has a default, so every instance needs an id and a title.
 */
data class TransferTarget(
    @zaa(name = "id") val id: Long,
    @zaa(name = "title") val title: String
)
