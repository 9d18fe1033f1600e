package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.AdsEntity

/**
 * The advertising banners of a menu section (MenuSection.type): observed from the local store and
 * reloaded from the ad server on request.
 */
interface AdsRepository {
    fun observeAds(section: String): Flow<List<AdsEntity>>

    suspend fun loadAds(section: String)
}
