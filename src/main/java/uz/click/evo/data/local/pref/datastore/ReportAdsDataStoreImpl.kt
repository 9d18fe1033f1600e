/*
 * Stores one ReportAdsDto as JSON text under a single Preferences key: updateAds and clearAds
 * rewrite or drop that key, and latestAds decodes it again on each DataStore emission, so
 * collectors see every change.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import uz.click.evo.data.local.dto.report.ReportAdsDto

class ReportAdsDataStoreImpl(
    private val dataStore: DataStore<Preferences>,
    private val json: Json
) : ReportAdsDataStore {

    /**
     * This is a cold flow, so decoding runs for each collector on each emission, and a stored
     * string that Json cannot decode makes the flow throw to its collector.
     */
    override val latestAds: Flow<ReportAdsDto> = dataStore.data.map { preferences ->
        // Nothing stored yet decodes as an empty object
        val content = preferences[adsContentStringKey] ?: "{}"
        json.decodeFromString<ReportAdsDto>(content)
    }

    override suspend fun updateAds(adsDto: ReportAdsDto) {
        dataStore.edit { preferences ->
            preferences[adsContentStringKey] = json.encodeToString(adsDto)
        }
    }

    override suspend fun clearAds() {
        // Once the key is removed, latestAds falls back to decoding the empty-object default.
        dataStore.edit { preferences -> preferences.remove(adsContentStringKey) }
    }

    companion object {
        private const val KEY_ADS_CONTENT = "KEY_ADS_CONTENT"
        private val adsContentStringKey = stringPreferencesKey(KEY_ADS_CONTENT)
    }
}
