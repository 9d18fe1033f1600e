/*
 * Fetches the MyAuto widget from the server and keeps the result in WidgetDetailDataStore, whose
 * flow getWidgetFlow exposes. loadWidget calls fetchWidgetWithRetry, which repeats fetchWidget
 * once after an ApiException4 or a socket timeout. When the server demands confirmation,
 * fetchWidget passes the request to a handler found in the coroutine context and polls its status
 * until it can resend the request or read a response the handler already holds. If the result is
 * disabled, empty or flagged as an error, the stored widget is cleared.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import kotlinx.coroutines.flow.flow

import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import com.squareup.moshi.Types
import uz.click.evo.data.local.pref.datastore.WidgetDetailDataStore
import uz.click.evo.data.remote.response.widget.WidgetResponse
import uz.click.evo.data.remote.response.widget.myauto.MyAutoWidgetResponse

/**
 * uploadApi goes only to the BaseRepository constructor.
 */
class MyAutoWidgetLoader(
    private val repository: WidgetApi,
    private val dataSource: WidgetDetailDataStore,
    uploadApi: ConfirmationApi? = null,
) : BaseRepository(uploadApi), MyAutoWidgetRepository {

    override suspend fun loadWidget() {
        // The fetch runs outside runCatching, so its exceptions reach the caller and the stored
        // widget stays unchanged in that case.
        val result = fetchWidgetWithRetry()
        runCatching {
            if (!result.enabled) {
                error("MyAuto widget is disabled by server")
            }
            // If the response is not a MyAutoWidgetResponse, the cast throws inside runCatching,
            // so the stored widget is cleared as well.
            val payload = result.response as MyAutoWidgetResponse?
                ?: error("MyAuto widget enabled but response is null")
            if (payload.error) {
                error("MyAuto widget error: $payload.message")
            }
            dataSource.setMyAutoWidgetData(payload.toDto())
        }.onFailure {
            // Clear the stored widget when it cannot be shown
            dataSource.setMyAutoWidgetData(null)
        }
    }

    // One attempt that is retried on connection problems, then a final attempt
    private suspend fun fetchWidgetWithRetry(): WidgetResponse<MyAutoWidgetResponse> {
        // The first wait is 2000 ms, and each pass doubles it up to 10000 ms. With repeat(1), the
        // order is one attempt, a 2000 ms wait and then a final attempt.
        var currentDelay = 2000L
        repeat(1) {
            try {
                return fetchWidget()
            } catch (error: ApiException4) {
                // retried after the delay below
            } catch (timeout: SocketTimeoutException) {
                // retried after the delay below
            }
            delay(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        // The final attempt has no catch, so its exceptions reach loadWidget's caller.
        return fetchWidget()
    }

    private suspend fun fetchWidget(): WidgetResponse<MyAutoWidgetResponse> {
        try {
            return repository.getMyAutoWidget()
        } catch (e: ConfirmationRequiredException) {
            // Without a handler in the coroutine context, the confirmation demand becomes an
            // ApiResponseException.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            handler.requestConfirmation(e.request)
            // Polls the confirmation state every 500 ms
            repeat(1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val api = confirmationApi()
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val rememberDevice = handler.trusted ?: throw IllegalStateException()
                        // These headers are set on the captured request before it is resent.
                        e.request.headers["confirm-code"] = code
                        e.request.headers["Cache-Control"] = (!rememberDevice).toString()
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter<WidgetResponse<MyAutoWidgetResponse>>(responseType)
                        // The code is confirmed first, and only then is the original request
                        // resent.
                        api.confirm(code, e.request.url)
                        // Repeats the original request with the confirmation code attached
                        val responseBody = api.resend(e.request.url, e.request.requestId, body, e.request.headers)
                        // An empty body is parsed as "{}", and a null parse result throws
                        // IllegalStateException.
                        return adapter.fromJson(responseBody.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        // The handler already holds the response to the retried request, so it is
                        // parsed directly and no request is sent.
                        return Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter<WidgetResponse<MyAutoWidgetResponse>>(responseType)
                            .fromJson(handler.retryResponse ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            throw e
        }
    }

    /**
     * The flow carries whatever loadWidget last stored, including null after a failure.
     */
    override fun getWidgetFlow() = dataSource.myAutoWidgetData

    private companion object {
        /**
         * Moshi needs the full generic type WidgetResponse<MyAutoWidgetResponse>, because the type
         * argument is not available at runtime.
         */
        val responseType = Types.newParameterizedType(WidgetResponse::class.java, MyAutoWidgetResponse::class.java)
    }
}
