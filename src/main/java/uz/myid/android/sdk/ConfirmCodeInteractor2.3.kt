/*
 * Hides an important event through the API, then stores the important events and groups the server
 * returns. When the server demands confirmation, fetchPage hands the request to a handler taken
 * from the coroutine context and polls its status. It then either replays the request with the
 * entered code or uses a response the handler already holds. The call runs at most twice, and API
 * errors or socket timeouts on the first attempt lead to one delayed retry. On success, storing is
 * followed by a state update and a refresh.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext

class ConfirmCodeInteractor2(
    private val api: HomeApi,
    private val itemMapper: EventMapper,
    private val importantSaver: HomeDataSource,
    private val consentStore: StateRepository,
    private val dispatcher: SettingsStore,
    private val importantHiddenState : MutableStateFlow<Boolean?>,
    override val items: StateFlow<List<EventModel>?>,
    override val errorState: MutableStateFlow<String?>,
    override val loading: StateFlow<Boolean?>,
    override val lastUpdatedState: MutableStateFlow<String?>,
    override val pendingFlow: StateFlow<PendingAction?>,
) : BaseRepository(), SessionSource2 {
    /**
     * Shares the loading flow, so observers of eventFlow see the same values as loading.
     */
    override val eventFlow: StateFlow<Boolean?>
        get() = loading

    override suspend fun fetchPage(inputCode: String, inputCurrent: Int) {
        // The token is read once, and the same value is sent on both attempts.
        val token = dispatcher.token.first()
        // Network failures are retried once after a backoff delay; on the last attempt they are rethrown
        var backoffMs = 2000L
        // Read after the loop. It is assigned whenever the loop exits through break, and every
        // other exit throws.
        lateinit var response: ImportantEventsResponse
        for (attemptCount in 0 until 2) {
            try {
                response = try {
                    api.hideImportant(HideImportantEventRequest(inputCode, inputCurrent), token)
                } catch (apiErr: ConfirmationRequiredException) {
                    val session = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(apiErr.code, apiErr.errorMessage))
                    session.requestConfirmation(apiErr.request)
                    var confirmed: ImportantEventsResponse? = null
                    // Polls the confirmation session every 500 ms, at most 1800 times
                    polling@ for (pollCount in 0 until 1800) {
                        when (session.status) {
                            ConfirmationStatus.WAITING -> delay(500L)
                            ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                val confirmService = confirmationApi()
                                val code = session.confirmCode ?: throw IllegalStateException()
                                val rememberDevice = session.trusted ?: throw IllegalStateException()
                                // Cache-Control carries the inverse of trusted, so trusted true
                                // sends "false".
                                apiErr.request.headers["confirm-code"] = code
                                apiErr.request.headers["Cache-Control"] = (!rememberDevice).toString()
                                val body = (apiErr.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                                val adapter = moshi.adapter(ImportantEventsResponse::class.java)
                                val url = apiErr.request.url
                                // The code goes to the request URL first. Then the original
                                // request is replayed with the updated headers and a body
                                // defaulting to "{}".
                                confirmService.sendCode(code, url)
                                val responseBody = confirmService.resend(
                                    apiErr.request.url,
                                    apiErr.request.requestId,
                                    body,
                                    apiErr.request.headers
                                )
                                confirmed = adapter.fromJson(responseBody.string() ?: "{}")
                                    ?: throw IllegalStateException()
                                break@polling
                            }
                            // Uses a response the handler already obtained instead of replaying
                            // the request.
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                val json = session.retryResponse
                                val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter(ImportantEventsResponse::class.java)
                                confirmed = adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                                break@polling
                            }
                            // This exception is caught by the outer handler, which retries once.
                            // The timeout's plain IOException is not caught there and propagates.
                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    // Null only when the status stayed WAITING for every poll, about 15 minutes.
                    // The original exception is rethrown, and since it is not a caught type, no
                    // retry follows.
                    confirmed ?: throw apiErr
                }
                break
            } catch (networkErr: ApiResponseException) {
                if (attemptCount == 1) throw networkErr
            } catch (networkErr: SocketTimeoutException) {
                if (attemptCount == 1) throw networkErr
            }

            // Reached only after a caught failure on the first attempt. backoffMs then doubles up
            // to a 10000 ms cap, so 2000 becomes 4000.
            delay(backoffMs)
            backoffMs = (backoffMs * 2.0).toLong().coerceAtMost(10000L)
        }

        // Null lists from the server are stored as empty lists.
        importantSaver.saveImportant(
            response.important ?: emptyList(),
            response.importantGroups ?: emptyList()
        )
        consentStore.update()
        refresh()
    }
}
