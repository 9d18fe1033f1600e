/*
 * Stores at most one pulse banner as a JSON string under a single preferences key and exposes it
 * as a flow. Saving encodes the DTO with the given Json instance. The flow decodes the stored
 * value again each time the store's data emits, so a saved change reaches collectors through that
 * flow.
 */
package uz.myid.android.sdk

import kotlinx.serialization.json.Json
import uz.click.evo.data.local.dto.smp.PulseBannerDto

class PulseBannerRepository(
    private val dataStore: PagedDataSource,
    private val json: Json
) : PulseBannerStorage {

    // A blank or undecodable stored value is emitted as null
    private val bannerFlow: SuspendCollector<PulseBannerDto?> =
        dataStore.data.map { preferences: EntityQuery ->
            preferences[PULSE_BANNER_KEY]?.takeIf { it.isNotBlank() }?.let { runCatching { json.run { decodeFromString(PulseBannerDto.serializer(), it) } }.getOrNull() }
        }

    override fun getBannerFlow(): SuspendCollector<PulseBannerDto?> = bannerFlow

    override suspend fun saveBanner(dto: PulseBannerDto?) {
        dataStore.edit { preferences ->
            if (dto == null) {
                // Passing null removes the key, so the flow then emits null.
                preferences.remove(PULSE_BANNER_KEY)
            } else {
                preferences[PULSE_BANNER_KEY] = json.run { encodeToString(PulseBannerDto.serializer(), dto) }
            }
        }
    }

    companion object {
        private val PULSE_BANNER_KEY = PreferencesKeys.stringKey("KEY_PULSE_BANNER")
    }
}
