package uz.click.evo.data.remote.response.myhomeV2

import uz.click.evo.data.local.entity.myhome.MyHomeServiceEntity
import uz.myid.android.sdk.zaa

data class MyHomeServiceResponse(
    @zaa(name = "id") val id: Long,
    @zaa(name = "title") val title: String,
    @zaa(name = "subtitle") val subTitle: String?,
    @zaa(name = "size") val size: Int,
    @zaa(name = "link") val link: String,
    @zaa(name = "image") val image: String,
    @zaa(name = "is_category") val isCategory: Boolean?
)

/**
 * A null isCategory is stored as false. The leading 0, lang and isWidget come from the caller, not
 * the response.
 */
fun MyHomeServiceResponse.toEntity(lang: String, isWidget: Boolean): MyHomeServiceEntity {
    return MyHomeServiceEntity(
        0,
        this.id,
        this.title,
        this.subTitle,
        this.size,
        this.isCategory ?: false,
        isWidget,
        this.link,
        this.image,
        lang
    )
}
