package uz.click.evo.data.remote.response.myhomeV2

import uz.click.evo.data.local.entity.myhome.MyHomeSupportEntity
import uz.myid.android.sdk.zaa

data class MyHomeSupportResponse(
    @zaa(name = "id") val id: Long,
    @zaa(name = "title") val title: String,
    @zaa(name = "phone") val phone: String,
)

/**
 * Like the service mapping, this passes 0 ahead of the server id and stores the caller's lang.
 */
fun MyHomeSupportResponse.toEntity(lang:String): MyHomeSupportEntity {
    return MyHomeSupportEntity(
        0,
        this.id,
        this.title,
        this.phone,
        lang
    )
}
