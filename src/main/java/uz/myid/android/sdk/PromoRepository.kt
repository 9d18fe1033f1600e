/*
 * Fetches promo definitions from a remote source, parses each JSON entry into a Promo chosen by
 * its code, stores the list and exposes stored promos and enabled cashback services as flows. Both
 * network calls go through retryWithConfirmation, which makes one guarded attempt, waits, tries
 * again, and hands any confirmation demand to confirmAndRepeat to wait for the user's code and
 * resend the request. Parsing also has side effects: a BIG_CASHBACK entry updates the flags and
 * highlights on cashbackState, and a REVIEW_STATUS entry toggles a setting on dispatcher.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import uz.click.evo.data.local.entity.BigCashbackServiceEntity
import uz.click.evo.data.local.entity.Promo
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class PromoRepository(
    private val remote: PromoRemoteSource,
    private val promoStore: PromoDaoBase,
    private val sessionStore: SessionStore,
    private val logger: ContactDao,
    private val bigCashbackRepo: BaseCashbackDao,
    private val dispatcher: UserPreferences,
    private val cashbackState: ConfirmStateHolder,
    private val cashbackConfig: ConfigProvider2,
    apiClient: ConfirmationApi
) : BaseRepository(apiClient), Options3 {

    /**
     * Every array element must be an object with code, name, status and badge; a missing key
     * throws JSONException and aborts the whole load before insertAll, so nothing is stored.
     */
    override suspend fun loadPromos(): List<Promo> {
        val body = retryWithConfirmation { remote.fetchPromos() }
        val rootArr = JSONArray(body.string())
        val list = mutableListOf<Promo>()

        for (i in 0 until rootArr.length()) {
            val p = rootArr[i] as JSONObject
            val code = p.getString("code")
            val promo = Promo(
                name = p.getString("name"),
                status = p.getInt("status"),
                badge = p.getBoolean("badge")
            )

            // A code that matches no PushCategory makes find return null, so the entry falls to
            // the else branch as PROMO_UNKNOWN and its data is left unset.
            when (PushCategory.entries.find { it.code == code }) {
                PushCategory.PROMO_5k -> {
                    promo.type = PushCategory.PROMO_5k
                    // Only the first element of the data array is kept, and an empty array throws
                    // here.
                    promo.data = (p.getJSONArray("data")[0] as JSONObject).toString()
                }
                PushCategory.CASHBACK_NOTIFY -> {
                    promo.type = PushCategory.CASHBACK_NOTIFY
                    promo.data = p.getJSONObject("data").toString()
                }
                PushCategory.STAY_HOME -> {
                    promo.type = PushCategory.STAY_HOME
                    promo.data = p.getJSONObject("data").toString()
                }
                PushCategory.FROM_HOME -> {
                    promo.type = PushCategory.FROM_HOME
                    promo.data = p.getJSONObject("data").toString()
                }
                PushCategory.REVIEW_STATUS -> {
                    promo.type = PushCategory.REVIEW_STATUS
                    // The camera setting is on only when status is exactly 1, and no data is
                    // stored for this type.
                    dispatcher.setCameraEnabled(promo.status == 1)
                }
                PushCategory.BIG_CASHBACK -> applyBigCashback(promo, p)
                else -> promo.type = PushCategory.PROMO_UNKNOWN
            }

            list.add(promo)
        }

        promoStore.insertAll(list)
        return list
    }

    /**
     * Each database emission of cashback services is re-filtered by cashbackConfig, so the flow
     * reflects config and stored rows together.
     */
    override fun promoFlow() =
        bigCashbackRepo.observeAll().map { services -> cashbackConfig.filterEnabled(services) }

    @Throws(JSONException::class)
    fun applyBigCashback(promo: Promo, p: JSONObject) {
        promo.type = PushCategory.BIG_CASHBACK
        val data = p.getJSONArray("data")

        // Status 0 switches off both payment and indoor without reading the items, and the raw
        // array is still stored as data.
        if (promo.status == 0) {
            with(cashbackState) {
                setPaymentEnabled(false)
                setIndoorEnabled(false)
            }
            promo.data = data.toString()
            return
        }

        for (j in 0 until data.length()) {
            val obj = data.getJSONObject(j)
            // Codes other than payment and indoor are ignored here but stay in promo.data; a
            // missing highlight is reset to an empty string so an earlier value does not remain,
            // e.g. {"code":"payment","status":1} enables payment with highlight "".
            when (obj.getString("code")) {
                "payment" -> {
                    cashbackState.setPaymentEnabled(obj.getInt("status") == 1)
                    if (obj.has("highlight"))
                        cashbackState.setPaymentHighlight(obj.getString("highlight"))
                    else cashbackState.setPaymentHighlight("")
                }
                "indoor" -> {
                    cashbackState.setIndoorEnabled(obj.getInt("status") == 1)
                    if (obj.has("highlight"))
                        cashbackState.setIndoorHighlight(obj.getString("highlight"))
                    else cashbackState.setIndoorHighlight("")
                }
            }
        }

        promo.data = data.toString()
    }

    override fun observePromos(): Flow<List<Promo>> =
        promoStore.observeAll()

    override suspend fun syncBigCashback() {
        val remote = retryWithConfirmation { remote.fetchBigCashback() }
        bigCashbackRepo.insertAll(remote.map { BigCashbackServiceEntity.toEntity(it) })
    }

    // Retries on connection errors with a growing delay; the last attempt is made without catching them.
    private suspend inline fun <reified T> retryWithConfirmation(block: () -> T): T {
        // With times at 2 the loop runs once, so the sequence is one guarded attempt, a 2000 ms
        // wait, then one final attempt; the doubling and the 10000 ms cap only matter for larger
        // counts.
        val times = 2
        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L
        for (attempt in 0 until times - 1) {
            try {
                return block()
            } catch (e: ConfirmationRequiredException) {
                try {
                    return confirmAndRepeat(e)
                } catch (ignored: ApiException4) {
                } catch (ignored: SocketTimeoutException) {
                }
            } catch (ignored: ApiException4) {
            } catch (ignored: SocketTimeoutException) {
            }
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        // On this last attempt ApiException4 and timeouts are no longer caught and reach the
        // caller.
        try {
            return block()
        } catch (e: ConfirmationRequiredException) {
            return confirmAndRepeat(e)
        }
    }

    // Asks the user to confirm the request, polls for the result and repeats the request with the entered code.
    private suspend inline fun <reified T> confirmAndRepeat(e: ConfirmationRequiredException): T {
        // Without a ConfirmationContext in the coroutine context, the server's error code and
        // message are raised as ApiResponseException.
        val handler = coroutineContext[ConfirmationContext]?.handler
            ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
        handler.requestConfirmation(e.request)
        // Only WAITING sleeps, so 1800 polls of 500 ms allow about 15 minutes; if the status never
        // changes, the original exception is rethrown below.
        for (attempt in 0 until 1800) {
            when (handler.status) {
                ConfirmationStatus.WAITING -> delay(500L)
                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                ConfirmationStatus.INPUTTED -> {
                    val client = confirmationApi()
                    val code = handler.confirmCode ?: throw IllegalStateException()
                    val trusted = handler.trusted ?: throw IllegalStateException()
                    e.request.headers["confirm-code"] = code
                    // The header is "true" when the user did not mark the device as trusted and
                    // "false" when they did.
                    e.request.headers["Cache-Control"] = (!trusted).toString()
                    val body = (e.request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build().adapter(T::class.java)
                    // The code is confirmed before the request is resent; a missing body goes out
                    // as "{}" and a null parse result throws IllegalStateException.
                    client.confirm(code, e.request.url)
                    val response = client.resend(e.request.url, e.request.requestId, body, e.request.headers)
                    return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    // Here the handler has already repeated the request, so its stored response is
                    // parsed instead of resending.
                    val json = handler.retryResponse
                    return Moshi.Builder().add(BigDecimalAdapter()).build().adapter(T::class.java)
                        .fromJson(json ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                // A retry timeout reported by the handler surfaces to callers as a plain
                // IOException.
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }
        throw e
    }
}
