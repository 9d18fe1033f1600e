/*
 * Turns an ad response into a stored entity, adding the language, the widget flag and the owning
 * section id, none of which the response carries.
 */
@file:JvmName("MyHomeAdsResponseKt")

package uz.click.evo.data.remote.response.myhomeV2

import uz.click.evo.data.local.entity.myhome.MyHomeAdsEntity

fun MyHomeAdsResponse.toEntity(
    lang: String,
    isWidget: Boolean,
    sectionId: String
): MyHomeAdsEntity {
    return MyHomeAdsEntity(
        order = order,
        link = link,
        image = image,
        title = title,
        description = description,
        lang = lang,
        ownerSectionId = sectionId,
        isWidget = isWidget
    )
}
