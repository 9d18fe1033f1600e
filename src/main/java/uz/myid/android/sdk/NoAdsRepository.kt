package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import uz.click.evo.data.local.entity.AdsEntity

/**
 * Stand-in for the ad server while no ads API or banner DAO of AdsRepository's form is in the
 * build: no section has banners, and a reload fetches nothing.
 */
class NoAdsRepository : AdsRepository {
    override fun observeAds(section: String): Flow<List<AdsEntity>> = flowOf(emptyList())

    override suspend fun loadAds(section: String) {
    }
}
