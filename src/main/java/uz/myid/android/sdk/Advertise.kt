/*
 * Carries an ad's image, link and two optional analytics values; fromEntity copies those four
 * fields one for one from a stored AdsEntity.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.AdsEntity

data class Advertise(
    val image: String, val url: String,
    val analyticsVariable: String?,
    val analyticsViewVariable: String?
) {
    companion object {
        fun fromEntity(entity: AdsEntity) = Advertise(
            image = entity.image,
            url = entity.url,
            analyticsVariable = entity.analyticsVariable,
            analyticsViewVariable = entity.analyticsViewVariable
        )
    }
}
