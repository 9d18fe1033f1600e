/*
 * Reads a service item from JSON through Moshi and turns it into a local entity that also carries
 * a language and a widget flag supplied by the caller.
 */
package uz.click.evo.data.remote.response.myhomeV2

import uz.click.evo.data.local.entity.myhome.MyHomeServiceEntity
import com.squareup.moshi.Json

data class MyHomeServiceResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subTitle: String?,
    @Json(name = "size") val size: Int,
    @Json(name = "link") val link: String,
    @Json(name = "image") val image: String,
    @Json(name = "is_category") val isCategory: Boolean?
)

fun MyHomeServiceResponse.toEntity(lang: String, isWidget: Boolean): MyHomeServiceEntity {
    /**
     * Arguments are positional, so their order must match the entity constructor; a null or absent
     * isCategory is stored as false.
     */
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
