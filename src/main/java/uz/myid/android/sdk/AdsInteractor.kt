package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.AdsEntity

/**
 * The main page's ads (AdsViewModel): the banners of the main menu section, observed from the ads
 * store and reloaded from the ad server in the app's language.
 */
class AdsInteractor(private val adsRepository: AdsRepository) {
    fun observeAds(): Flow<List<AdsEntity>> = adsRepository.observeAds(MenuSection.MAIN.type)

    suspend fun loadLocalizedAds() = adsRepository.loadAds(MenuSection.MAIN.type)
}
