/*
 * Reads a support contact with its id, title and phone through Moshi and turns it into a local
 * entity stamped with the caller's language.
 */
package uz.click.evo.data.remote.response.myhomeV2

import uz.click.evo.data.local.entity.myhome.MyHomeSupportEntity
import com.squareup.moshi.Json

data class MyHomeSupportResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: String,
    @Json(name = "phone") val phone: String,
)

fun MyHomeSupportResponse.toEntity(lang:String): MyHomeSupportEntity {
    /**
     * Arguments are positional, so their order must match the entity constructor.
     */
    return MyHomeSupportEntity(
        0,
        this.id,
        this.title,
        this.phone,
        lang
    )
}
