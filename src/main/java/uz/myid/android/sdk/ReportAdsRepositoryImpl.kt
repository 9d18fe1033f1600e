/*
 * Stores a single ReportAdsDto as a JSON string under one DataStore preferences key and exposes it
 * as a flow. reportAds encodes the value and writes it inside an edit. reportAdsState wraps the
 * DataStore data flow, so each Preferences snapshot is decoded back into a DTO. The same Json
 * instance is used in both directions.
 */
package uz.myid.android.sdk

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import uz.click.evo.data.local.dto.report.ReportAdsDto

class ReportAdsRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    private val json: Json,
) : ReportAdsApi {

    /**
     * Nothing is read until a collector subscribes, and each collect call starts its own
     * collection of dataStore.data.
     */
    override val reportAdsState: Flow<ReportAdsDto?> = ReportAdsFlowMapper(dataStore.data, this)

    class ReportAdsFlowMapper(
        val upstream: Flow<Preferences>,
        private val repository: ReportAdsRepositoryImpl
    ) : Flow<ReportAdsDto?> {

        override suspend fun collect(collector: FlowCollector<ReportAdsDto?>) {

            upstream.collect(ReportAdsFlowCollector(collector, repository))

        }

        private class ReportAdsFlowCollector(
            val upstream: FlowCollector<ReportAdsDto?>,
            private val repository: ReportAdsRepositoryImpl
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // A missing entry decodes as an empty object
                val content =value[getAdsContentKey()] ?: "{}"
                // If the stored text does not match ReportAdsDto, decoding throws and that
                // exception ends the collection.
                val reportsAdsState = repository.json.decodeFromString<ReportAdsDto>(
                    deserializer = repository.json.serializersModule.serializer(),
                    string = content
                )
                upstream.emit(reportsAdsState)
            }
        }
    }

    override suspend fun reportAds(dto: ReportAdsDto) {
        // Encoding runs inside the edit transform, so if it fails, the stored value is left as it
        // was.
        dataStore.edit {
            val adsData = json.encodeToString(
                serializer =  json.serializersModule.serializer<ReportAdsDto>(),
                value = dto
            )
            // This replaces any earlier value, so only the latest DTO is kept.
            it[getAdsContentKey()] = adsData
        }
    }

    companion object {
        private val ADS_CONTENT_KEY = stringPreferencesKey("KEY_ADS_CONTENT")

        private fun getAdsContentKey(): Preferences.Key<String> {
            return ADS_CONTENT_KEY
        }
    }
}
