/*
 * Persists promo banners as one JSON string and the shown banner ids as a string set in a
 * Preferences DataStore. Reads take the first snapshot of the data flow, and writes go through
 * edit, which applies each change as one transaction. saveBanners replaces the whole list, while
 * markShown only adds ids, so shown ids are kept when banners are replaced.
 */
package uz.myid.android.sdk

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import uz.click.evo.data.local.dto.smp.FullscreenPromoDto

class FullscreenPromoRepository(
    private val dataStore: DataStore<Preferences>,
    private val json: Json,
) : FullscreenPromoStore {

    override suspend fun getBanners(): List<FullscreenPromoDto> {
        val raw = dataStore.data.first()[FULLSCREEN_PROMO_BANNERS_KEY] ?: return emptyList()
        // A blank stored value is treated like a missing one.
        if (raw.isBlank()) return emptyList()
        // Stored JSON that fails to decode yields an empty list instead of an exception.
        return runCatching {
            json.decodeFromString(ListSerializer(FullscreenPromoDto.serializer()), raw)
        }.getOrElse { emptyList() }
    }

    override suspend fun markShown(id: Long) {
        dataStore.edit { preferences ->
            val current = preferences[SHOWN_IDS_KEY].orEmpty()
            // Set addition makes marking the same id twice a no-op.
            preferences[SHOWN_IDS_KEY] = current + id.toString()
        }
    }

    override suspend fun getShownIds(): Set<Long> {
        // Any stored entry that does not parse as a Long is dropped.
        return dataStore.data.first()[SHOWN_IDS_KEY].orEmpty()
            .mapNotNull { it.toLongOrNull() }
            .toSet()
    }

    override suspend fun saveBanners(banners: List<FullscreenPromoDto>) {
        dataStore.edit { preferences ->
            preferences[FULLSCREEN_PROMO_BANNERS_KEY] =
                json.encodeToString(
                    ListSerializer(FullscreenPromoDto.serializer()),
                    banners
                )
        }
    }

    private companion object {
        val FULLSCREEN_PROMO_BANNERS_KEY = stringPreferencesKey("KEY_FULLSCREEN_PROMO_BANNERS")
        val SHOWN_IDS_KEY = stringSetPreferencesKey("KEY_FULLSCREEN_PROMO_SHOWN_IDS")
    }
}
