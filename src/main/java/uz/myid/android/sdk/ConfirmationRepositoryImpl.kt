/*
 * Sends a resend request through ConfirmationApi and, when the server demands confirmation, runs
 * an interactive confirmation step before replaying the request. submit makes at most two
 * attempts, retrying once after a pause on ApiException4 or SocketTimeoutException.
 * sendWithConfirmation needs a ConfirmationContext handler in the calling coroutine's context. It
 * asks that handler to show the request, then polls the handler's status and either replays the
 * request with the entered code, accepts a retry reply, or throws. getStateFlow separately exposes
 * observed state mapped to strings.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

internal class ConfirmationRepositoryImpl(
    private val config: WidgetApi,
    private val apiService: ConfirmationCache,
    private val api: ConfirmationApi,
    private val retryPolicy: PulseEntryDaoBase,
    private val cacheStore: HomeApi,
    private val api2: PulseEntryMapper2,
    private val bannerMapper: PulseBannerDtoMapper,
    private val responseMapper: ApiCallFactory,
    private val apiService2: SettingsDataStore,
    private val jsonParser: ConfigProvider2,
    confirmationApi: ConfirmationApi,
    private val cacheStore2: PulseEntryMapper,
) : BaseRepository(confirmationApi), ConfirmationRepository {

    override suspend fun submit() {
        // Pause before the second attempt, in milliseconds.
        var currentDelay = 2000L
        // One attempt runs inside the loop. Success returns from submit at once, only the two
        // caught exception types lead to the pause, and any other exception propagates
        // immediately.
        repeat(1) {
            try {
                sendWithConfirmation()
                return
            } catch (connectionException: ApiException4) {
                // retried below after a delay
            } catch (socketTimeout: SocketTimeoutException) {
                // retried below after a delay
            }
            delay(currentDelay)
            // Doubles the pause with a 10000 ms cap, so 2000 becomes 4000 and 8000 would become
            // 10000.
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        // Final attempt outside the loop, so its ApiException4 or SocketTimeoutException
        // reaches the caller.
        sendWithConfirmation()
    }

    private suspend fun sendWithConfirmation() {
        try {
            api.resend()
        } catch (exception: ConfirmationRequiredException) {
            // Without a ConfirmationContext handler in the coroutine context, no confirmation can
            // be shown, so the error code and message are surfaced as an ApiResponseException.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(exception.errorCode, exception.errorMessage))
            handler.requestConfirmation(exception.request)

            // Poll the confirmation state until the user reacts
            repeat(1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val api = confirmationApi()
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val trusted = handler.trusted ?: throw IllegalStateException()
                        // The entered code goes in the confirm-code header, and Cache-Control
                        // carries the inverse of trusted, so trusted true sends "false".
                        exception.request.headers.put("confirm-code", code)
                        exception.request.headers.put("Cache-Control", (!trusted).toString())
                        // A missing body is sent as an empty JSON object.
                        val body = (exception.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val jsonMapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = jsonMapper.adapter(OperationResponse::class.java)
                        // Confirms the code for the url, then replays the original request with
                        // its id, body and updated headers.
                        api.confirm(code, exception.request.url)
                        val response = api.request(
                            exception.request.url,
                            exception.request.requestId,
                            body,
                            exception.request.headers,
                        )
                        // Decoding only checks that the reply reads as an OperationResponse. A
                        // null decode raises IllegalStateException, and the decoded value itself
                        // is not returned.
                        adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                        return
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        // The handler's retry reply is decoded the same way, with an absent reply
                        // treated as "{}".
                        val json = handler.retryResponse
                        Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(OperationResponse::class.java)
                            .fromJson(json ?: "{}") ?: throw IllegalStateException()
                        return
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    // A timed-out retry surfaces as a plain IOException.
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            throw exception
        }
    }

    override fun getStateFlow(): Flow<String> {
        // Each state the observed source emits is turned into a string by the banner mapper,
        // lazily as the flow is collected.
        return responseMapper.observe().map { state -> bannerMapper.map(state) }
    }

}
