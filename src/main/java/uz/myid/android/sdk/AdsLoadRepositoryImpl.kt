/*
 * Banner ads move through here: fetchBanners gets them from the service via sendConfirmedRequest
 * and saves them to adsRepository, and getBannerAds loads the saved banner-type entries back.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.AdsEntity

class AdsLoadRepositoryImpl(
    val api: AdsService,
    val adsRepository: AdsRepository,
    apiClient: ConfirmationApi
) : BaseRepository(apiClient), AdsLoader {


    override fun getBannerAds() = adsRepository.load(type = AdsType.BANNER.type)

    override suspend fun fetchBanners() {
        val type = AdsType.BANNER.type
        sendConfirmedRequest {
            api.getBanners()
        }.map {
            // Each entity is wrapped with the same banner type used by the save below and by the
            // load in getBannerAds.
            AdsEntity.wrapFromAds(ads = it, section = type)
        }.also { items -> adsRepository.save(items, section = type) }
    }
}
