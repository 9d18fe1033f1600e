package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/**
 * The URLs a mini app's page may open, as patterns kept from the server's list, and the guest web
 * session that unauthorized users browse with.
 */
interface WebViewRepository {
    /** The stored patterns; empty until fetchAllowedUrls has stored a list. */
    fun observeAllowedUrls(): Flow<List<Regex>>

    suspend fun fetchAllowedUrls()

    /** Fetches (or renews) the guest web session and stores it. */
    suspend fun loadUserSession()
}
