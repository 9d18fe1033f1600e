/*
 * Contract for storing, observing and clearing the latest report ads as a ReportAdsDto flow.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.dto.report.ReportAdsDto

interface ReportAdsDataStore {
    suspend fun clearAds()
    val latestAds: Flow<ReportAdsDto>
    suspend fun updateAds(adsDto: ReportAdsDto)
}
