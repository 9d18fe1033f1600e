package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.entity.ApprovedWebViewUrlEntity
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.data.remote.request.service.GuestWebSessionRequest
import uz.click.evo.data.remote.response.services.GuestWebSessionResponse

/**
 * The web part's URL list and guest session (the calls GuestSessionApi names): the server's list
 * ("webview.whitelist") replaces the rows of approved_web_view_urls (ApprovedWebViewUrlDaoImpl's
 * sync), whose patterns the page may open; the guest web session ("get.guest.session") is kept in
 * the user's data store with its expiry, and asked for again only when none is stored or it has
 * expired (as ApprovedUrlsFetcher renews it).
 */
class WebViewRepositoryImpl @JvmOverloads constructor(
    private val approvedUrls: SuspendSyncSource<ApprovedWebViewUrlEntity>,
    private val userDetailDataStore: UserDetailDataStore,
    private val api: Api = AppServiceGenerator.apply { endpoint = "https://api.payments.example/evo/" }
        .getRetrofitInstance().create(Api::class.java),
) : WebViewRepository {

    interface Api {
        @POST("webview.whitelist")
        suspend fun getWebviewWhitelist(@Header("id") id: Long? = RandomUtils.reqeustRandom()): List<String>

        @POST("get.guest.session")
        suspend fun getGuestSession(
            @Body request: GuestWebSessionRequest,
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
        ): GuestWebSessionResponse
    }

    override fun observeAllowedUrls(): Flow<List<Regex>> =
        approvedUrls.getDispatcher().map { rows -> rows.map { Regex(it.urlRegex) } }

    override suspend fun fetchAllowedUrls() {
        approvedUrls.sync(api.getWebviewWhitelist().map(::ApprovedWebViewUrlEntity))
    }

    override suspend fun loadUserSession() {
        val stored = userDetailDataStore.guestWebSession.first()
        val expiry = userDetailDataStore.guestWebSessionExpireDate.first()
        if (!stored.isNullOrEmpty() && (expiry == null || expiry >= System.currentTimeMillis())) return
        val session = api.getGuestSession(GuestWebSessionRequest(stored.orEmpty()))
        userDetailDataStore.setGuestWebSession(session.guestWebSession)
        // The server sends the session's lifetime; the store keeps when it ends.
        userDetailDataStore.setGuestWebSessionExpireDate(session.sessionExpiry + System.currentTimeMillis())
    }
}
