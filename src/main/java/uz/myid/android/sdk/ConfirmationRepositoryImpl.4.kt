/*
 * Fetches a config response, with one delayed retry and a confirmation step the server can demand,
 * then applies it. On ConfirmationRequiredException, clear passes the request to the handler found
 * in the coroutine context and polls its status until a code is entered, the user cancels or a
 * retry result arrives. A confirmed request is resent with the code in its headers, and the reply
 * is parsed with Moshi. The final response either ends the call, resets dismissalSink, or is
 * mapped and passed to clock and dispatchEvents.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ConfirmationRepositoryImpl(
    val api: WidgetSettingsApi,
    val plansApi: HomeApi,
    val responseMapper: ApiCallFactory,
    val bannerMapper: PulseBannerDtoMapper,
    val insightMapper: PulseEntryMapper,
    val cardMapper: PulseEntryMapper2,
    val dismissalSink: PulseEntryDaoBase,
    val clock: SettingsDataStore,
    val confirmationCache: ConfirmationCache,
    val jsonParser: ConfigProvider2,
) : BaseRepository(), StateRepository {

    /**
     * Exceptions not caught below as ApiException4 or SocketTimeoutException leave at once,
     * without a retry.
     */
    override suspend fun clear() {
        val version = dismissalSink.getVersion()

        // Two attempts; the first one is retried after a delay on connection errors and socket timeouts.
        var currentDelay = 2_000L
        // attempt counts failed tries, and the catches rethrow once it reaches 1, so getConfig
        // runs at most twice, 2,000 ms apart.
        var attempt = 0
        var response: ConfigResponse? = null
        while (response == null) {
            try {
                response = try {
                    plansApi.getConfig(version = version)
                } catch (e: ConfirmationRequiredException) {
                    // The labelled run lets each confirmation branch hand its parsed
                    // ConfigResponse back to the inner try through return@poll.
                    run poll@{
                        // Without a confirmation session in the coroutine context, the server's
                        // code and message surface as an ApiResponseException.
                        val session = coroutineContext[ConfirmationContext]?.handler
                            ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                        session.requestConfirmation(e.request)
                        // Polls the confirmation state every 500 ms until it leaves WAITING.
                        repeat(1800) {
                            when (session.status) {
                                ConfirmationStatus.WAITING -> delay(500)
                                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                                ConfirmationStatus.INPUTTED -> {
                                    val confirmationApi = confirmationApi()
                                    // The handler must set both the code and the cache choice
                                    // before reporting INPUTTED; if either is missing,
                                    // IllegalStateException is thrown and is not retried.
                                    val code = session.confirmCode ?: throw IllegalStateException()
                                    val shouldCache = session.shouldCache() ?: throw IllegalStateException()
                                    // The original request's header map is changed in place before
                                    // the resend.
                                    e.request.headers["confirm-code"] = code
                                    // The header carries the negation: shouldCache true sends
                                    // "false", false sends "true".
                                    e.request.headers["Cache-Control"] = (!shouldCache).toString()
                                    // A request without a body is sent as the JSON object "{}".
                                    val body = (e.request.body ?: "{}")
                                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter(ConfigResponse::class.java)
                                    // confirm runs first with the code and URL; resend then
                                    // replays the request id, body and updated headers, and "{}"
                                    // stands in when string() yields null.
                                    confirmationApi.confirm(code, e.request.url)
                                    val json = confirmationApi.resend(
                                        e.request.url,
                                        e.request.requestId,
                                        body,
                                        e.request.headers,
                                    ).string() ?: "{}"
                                    // A null parse throws rather than leaving response null, which
                                    // would start another loop turn.
                                    return@poll adapter.fromJson(json) ?: throw IllegalStateException()
                                }
                                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                    // The handler already holds the retried reply as JSON, so no
                                    // network call is made; a null reply is parsed as "{}".
                                    val json = session.retryResponse
                                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter(ConfigResponse::class.java)
                                    return@poll adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                                }
                                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                                // A retry timeout becomes a plain IOException, which neither catch
                                // below retries.
                                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                            }
                        }
                        // This is reached only after 1800 WAITING polls, about 900 seconds at 500
                        // ms each, and rethrows the original exception.
                        throw e
                    }
                }
            } catch (e: ApiException4) {
                if (attempt >= 1) throw e
            } catch (e: SocketTimeoutException) {
                if (attempt >= 1) throw e
            }
            // response is still null only when the first attempt failed with a caught exception.
            if (response == null) {
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10_000L)
                attempt++
            }
        }

        // A not-modified reply leaves all current state untouched.
        if (response.notModified) return
        // A disabled config clears dismissalSink and skips both mapping and event dispatch.
        if (!response.enabled) {
            dismissalSink.reset()
            return
        }
        // responseMapper is invoked as a function, and its isNew flag reaches clock before the
        // mapped config is dispatched.
        val config = responseMapper(response)
        clock.onConfigLoaded(config.isNew)
        dispatchEvents(config)
    }
}
