/*
 * Stores one boolean per banner under a key built from its type and id. Reads map the store's data
 * flow to that flag, and writes edit the same key.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Keeps per-banner visibility flags in the preferences data store.
 */
internal class BannerRepository(
    private val dataStore: PagedDataSource
) : WalletPayer {
    override fun observeBanner(type: String, id: String): Flow<Boolean> {
        // A banner with no stored flag counts as shown, so only an explicit false hides it.
        return dataStore.getData().map { prefs ->
            prefs.getValue(key("PREFIX_BANNER_${type}_$id")) ?: true
        }
    }

    override suspend fun setBannerEnabled(isShow: Boolean, type: String, id: String) {
        dataStore.edit { prefs ->
            prefs.set(key("PREFIX_BANNER_${type}_$id"), isShow)
        }
    }

    companion object {
    }
}
