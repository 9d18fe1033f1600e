/*
 * Stores banner flags in a Preferences DataStore, deriving one boolean key per screen and banner
 * pair, or per chat, from a prefix. Writes go through edit, and reads map the data flow, so
 * readers get updated values after each edit.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BannerDataStoreImpl(
    private val dataStore: DataStore<Preferences>
) : BannerDataStore {
    companion object {
        const val PREFIX_BANNER = "PREFIX_BANNER"
        const val PREFIX_TRANSFER_FAVORITE_BANNER = "PREFIX_TRANSFER_FAVORITE_BANNER"
    }

    override suspend fun closeTransferFavoriteBanner(chatId: Long) {
        dataStore.edit {
            val key = booleanPreferencesKey("${PREFIX_TRANSFER_FAVORITE_BANNER}_$chatId")
            // Dismissal is only ever set to true; nothing in this class clears it.
            it[key] = true
        }
    }

    override fun isTransferFavoriteBannerClosed(chatId: Long): Flow<Boolean> {
        return dataStore.data
            .map {
                val key = booleanPreferencesKey("${PREFIX_TRANSFER_FAVORITE_BANNER}_$chatId")
                // A chat that was never closed has no key, so it reads as not closed.
                it[key] ?: false
            }
    }

    override suspend fun setShowBanner(value: Boolean, screenName: String, bannerName: String) {
        dataStore.edit {
            // An empty bannerName still leaves a trailing underscore, e.g. screen PAY gives
            // PREFIX_BANNER_PAY_.
            val key = booleanPreferencesKey("${PREFIX_BANNER}_${screenName}_${bannerName}")
            it[key] = value
        }
    }

    override fun shouldShowBanner(screenName: String, bannerName: String): Flow<Boolean> {
        return dataStore.data
            .map {
                val key = booleanPreferencesKey("${PREFIX_BANNER}_${screenName}_${bannerName}")
                // A missing key defaults to true, so a banner shows until setShowBanner stores
                // false.
                it[key] ?: true
            }
    }
}
