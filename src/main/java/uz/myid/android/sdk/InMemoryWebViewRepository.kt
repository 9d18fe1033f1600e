package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stand-in for the web part's repository: no server call for the allowed-URL list or the guest
 * web session stands in the code, so the list stays empty (a mini app's page opens no outside
 * link) and no guest session is fetched.
 */
class InMemoryWebViewRepository : WebViewRepository {
    private val allowedUrls = MutableStateFlow<List<Regex>>(emptyList())

    override fun observeAllowedUrls(): Flow<List<Regex>> = allowedUrls

    override suspend fun fetchAllowedUrls() = Unit

    override suspend fun loadUserSession() = Unit
}
