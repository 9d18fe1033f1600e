/*
 * Submits a list of codes through a sync call. When the server asks for confirmation, it drives a
 * confirmation handler found in the coroutine context until the user answers, cancels or a retry
 * outcome arrives, then resends the request with the entered code. Code lists live in state flows:
 * codeState is exposed both directly and as a deduplicated shared copy. observeCodes chooses, by a
 * feature flag, between the plain menu flow and a merge of the menu flow with confirmState. After
 * a send succeeds, the favorites sync and the refresh run.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext

class ConfirmRepository(
    private val cacheSource: MenuSyncRepository,
    private val cacheStore: ConfigProvider2,
    private val scope: CoroutineScope,
    private val captchaStore: ConfirmCache2,
    private val confirmUseCase: RetryExecutor2,
    private val connectivity: FeatureFlagsChecker,
    api: ConfirmationApi
) : BaseRepository(api),
    ConfirmApi2 {
    /**
     * Holds the current code list, starting empty, and feeds both codeFlow and inputState.
     */
    private val codeState = MutableStateFlow<List<Any>>(emptyList())
    /**
     * Null means no confirmed list is set, so observeCodes falls back to the menu items; any
     * non-null value, even an empty list, replaces them.
     */
    private val confirmState = MutableStateFlow<List<Any>?>(null)

    private val codeFlow = codeState.asStateFlow()

    /**
     * Copies each emitted list and drops equal consecutive ones. Upstream stays collected for 5
     * 000 ms after the last subscriber leaves, and readers see an empty list until the first
     * emission.
     */
    private val inputState: StateFlow<List<Any>> =
        codeState.map { items -> items.toList() }
            .distinctUntilChanged()
            .stateIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000L),
                initialValue = emptyList()
            )

    private fun currentKey(): String = captchaStore.current().key

    /**
     * Kodlarni yuboradi. Server tasdiq so'rasa, foydalanuvchi kiritgan kod bilan
     * so'rovni qayta bajaradi; tarmoq xatosida bir marta qayta urinadi.
     */
    override suspend fun submitCodes(list: List<Any>) {
        // Declared locally so that the retried attempt and the final attempt share the same
        // confirmation handling.
        suspend fun send() {
            try {
                cacheSource.sync(SyncRequest(list))
            } catch (e: ConfirmationRequiredException) {
                // Without a ConfirmHost in the coroutine context there is no way to ask for the
                // code, so the error becomes an ConfirmationRequiredException carrying the server's code and
                // description.
                val dialog = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ConfirmationRequiredException(ErrorInfo(e.code, e.description))
                // The handler is asked only once, and its status is then polled: 1800 checks at
                // 500 ms allow about 900 seconds of waiting.
                dialog.requestConfirmation(e.request)
                // Foydalanuvchi javobini har 500 ms da, ko'pi bilan 1800 marta tekshiradi
                repeat(1800) {
                    when (dialog.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            // Once the status is INPUTTED, both confirmCode and trusted must be
                            // set; if either is missing, the submission ends with
                            // IllegalStateException.
                            val client = confirmationApi()
                            val code = dialog.confirmCode ?: throw IllegalStateException()
                            val cacheAllowed = dialog.trusted ?: throw IllegalStateException()
                            e.request.headers["confirm-code"] = code
                            // Headers are written into e.request itself before the resend. The
                            // value is the negation of trusted: true sends "false", and false
                            // sends "true".
                            e.request.headers["Cache-Control"] = (!cacheAllowed).toString()
                            // A null request body is resent as an empty JSON object.
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val converter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            val adapter = converter.adapter(Unit::class.java)
                            client.confirm(code, e.request.url)
                            val response = client.resend(
                                e.request.url,
                                e.request.requestId,
                                body,
                                e.request.headers
                            )
                            // The resend body is read through a Unit adapter; a null body is read
                            // as "{}", and a null parse result raises IllegalStateException.
                            adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                            return
                        }
                        // The retry outcome comes from the handler, and its stored JSON is read
                        // the same way as a resend response.
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val json = dialog.retryResponse
                            Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(Unit::class.java)
                                .fromJson(json ?: "{}") ?: throw IllegalStateException()
                            return
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ConfirmationRequiredException(dialog.retryError!!)
                        // A retry timeout surfaces as a plain IOException, which the retry loop
                        // below does not catch.
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                // Reached only when all 1800 polls saw WAITING; the original exception is rethrown
                // unchanged.
                throw e
            }
        }

        val times = 2
        val maxDelay = 10_000L
        val factor = 2.0
        var currentDelay = 2_000L
        // Only the first attempt is retried: repeat(times - 1) runs once, and the final send()
        // outside the loop lets every exception reach the caller. Only ApiException4 and
        // SocketTimeoutException cause the retry, so cancellation, ConfirmationRequiredException and the plain
        // IOException from WRONG_RETRY_TIMEOUT are not retried.
        run retry@{
            repeat(times - 1) {
                try {
                    send()
                    return@retry
                } catch (e: ApiException4) {
                    // keyingi urinishgacha kutiladi
                } catch (e: SocketTimeoutException) {
                    // keyingi urinishgacha kutiladi
                }
                // A failed first attempt waits 2 000 ms. Multiplying by factor 2.0 then gives 4
                // 000 ms, capped at maxDelay of 10 000 ms.
                delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            }
            send()
        }
        // Reached only after a send returns normally, because exceptions from the final send leave
        // the function.
        syncFavorites()
        refreshIfOnline()
    }

    /**
     * Callers get the deduplicated copy, unlike getCodeFlow, which exposes codeState directly.
     */
    override fun getStateFlow(): StateFlow<List<Any>> = inputState

    override fun observeCodes(): Flow<List<Any>> =
        if (!connectivity.isEnabled()) {
            codesFlow()
        } else {
            // combine emits only after both flows have emitted; confirmState always holds a value,
            // so the first emission waits on menuFlow.
            combine(menuFlow(), confirmState) { items, confirmed ->
                withoutHumoPay(confirmed ?: items)
            }
        }

    override fun codesFlow(): Flow<List<Any>> =
        menuFlow().map { items -> withoutHumoPay(items) }

    override fun getCodeFlow(): StateFlow<List<Any>> = codeFlow

    // ---Ichki mexanizm (Internals)
    private var isDirty = false
    private var cachedFavorites: List<Any> = emptyList()
    private var currentItems: List<Any> = emptyList()

    private var syncJob: Job? = null
}
