package uz.myid.android.sdk

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import com.app.basemodule.utils.RandomUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.data.remote.request.service.GuestWebSessionRequest
import uz.click.evo.data.remote.response.services.GuestWebSessionResponse

/**
 * The web part's URL list and guest session (the calls GuestSessionApi names): the server's list
 * ("webview.whitelist") replaces the rows of approved_web_view_urls, whose patterns the page may
 * open; the guest web session ("get.guest.session") is kept in the user's data store with its
 * expiry, and asked for again only when none is stored or it has expired (as ApprovedUrlsFetcher
 * renews it).
 */
class WebViewRepositoryImpl @JvmOverloads constructor(
    private val database: RoomDatabase,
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
        createFlow(database, false, arrayOf("approved_web_view_urls")) { connection ->
            val statement = connection.prepare("SELECT urlRegex FROM approved_web_view_urls")
            try {
                val result = arrayListOf<String>()
                while (statement.step()) result.add(statement.getText(0))
                result
            } finally {
                statement.close()
            }
        }.map { patterns -> patterns.map(::Regex) }

    override suspend fun fetchAllowedUrls() {
        val urls = api.getWebviewWhitelist()
        performSuspending(db = database, isReadOnly = false, inTransaction = true) { connection ->
            val delete = connection.prepare("DELETE FROM approved_web_view_urls")
            try {
                delete.step()
            } finally {
                delete.close()
            }
            val insert = connection.prepare("INSERT INTO approved_web_view_urls (urlRegex) VALUES (?)")
            try {
                urls.forEach { url ->
                    insert.bindText(1, url)
                    insert.step()
                    insert.reset()
                }
            } finally {
                insert.close()
            }
        }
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
