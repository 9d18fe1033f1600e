/*
 * Maps an advertisement response onto the imported BannerAdvertisementEntity, passing url, image
 * and both analytics values in constructor order.
 */
package uz.click.evo.data.local.entity

import uz.click.evo.data.remote.response.services.AdvertisementResponse
import uz.myid.android.sdk.BannerAdvertisementEntity

fun AdvertisementResponse.toEntity():BannerAdvertisementEntity{
    return BannerAdvertisementEntity(
        this.url,
        this.image,
        this.analyticsVariable,
        this.analyticsViewVariable
    )
}
