/*
 * Refreshes an entry point from the network when a stored setting allows it, then dispatches the
 * mapped reply, returns on a not-modified reply, or clears stored data. Requests carry the stored
 * hash. A ConfirmationRequiredException suspends the request until a ConfirmationContext handler
 * in the calling coroutine reports the user's decision. The request is then resent with the code,
 * or a reply the handler already holds is parsed.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ConfirmationRepositoryImpl(
    val api: WidgetSettingsApi,
    val cacheStore: HomeApi,
    val responseMapper: ApiCallFactory,
    val bannerMapper: PulseBannerDtoMapper,
    val cacheStore2: PulseEntryMapper,
    val api2: PulseEntryMapper2,
    val retryPolicy: PulseEntryDaoBase,
    val apiService: SettingsDataStore,
    val apiService2: ConfirmationCache,
    val jsonParser: ConfigProvider2,
) : StateRepository, BaseRepository() {

    override suspend fun refreshEntryPoint() {
        // Only the first emitted value is read, and a null value counts as disabled, so nothing is
        // requested.
        val enabled = apiService.isEnabled().first() ?: false
        if (!enabled) return

        // Network failures are retried with exponential backoff; the last attempt lets them propagate.
        val times = 2
        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L
        var response: EntryPointResponse? = null
        // With times = 2 this loop makes one attempt. On ApiException4 or a socket timeout it
        // waits 2000 ms and raises the delay to 4000 ms, capped at 10000, before the final call
        // below.
        for (attempt in 0 until times - 1) {
            try {
                response = requestEntryPoint()
                break
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        val result = response ?: requestEntryPoint()

        // A not-modified reply leaves stored data as it is, while a disabled reply falls through
        // to clear().
        if (result.notModified) return
        if (result.enabled) {
            dispatchEvents(responseMapper.invoke(result))
            return
        }
        retryPolicy.clear()
    }

    private suspend fun requestEntryPoint(): EntryPointResponse =
        try {
            // The stored hash lets the server answer not-modified.
            cacheStore.fetchEntryPoint(hash = retryPolicy.storedHash(), enabled = "true")
        } catch (e: ConfirmationRequiredException) {
            confirmAndResend(e)
        }

    // Waits for the user to confirm the request, then resends it with the entered code.
    private suspend fun confirmAndResend(e: ConfirmationRequiredException): EntryPointResponse {
        val handler = coroutineContext[ConfirmationContext]?.handler
            ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
        handler.requestConfirmation(e.request)
        // Only WAITING loops, so with no decision the wait lasts up to 1800 × 500 ms, about 15
        // minutes, before the original exception is rethrown.
        repeat(1800) {
            when (handler.status) {
                ConfirmationStatus.WAITING -> delay(500L)
                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                ConfirmationStatus.INPUTTED -> {
                    val confirmation = confirmationApi()
                    val code = handler.confirmCode ?: throw IllegalStateException()
                    val useCache = handler.trusted ?: throw IllegalStateException()
                    e.request.headers.put("confirm-code", code)
                    // Cache-Control is the inverse of trusted, so trusted true sends "false".
                    e.request.headers.put("Cache-Control", (!useCache).toString())
                    // A missing body is sent as an empty JSON object, and missing reply text is
                    // parsed the same way below.
                    val body = (e.request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                        .adapter(EntryPointResponse::class.java)
                    // The code is sent first, then the original request is replayed with its id,
                    // body and updated headers.
                    confirmation.sendCode(code, e.request.url)
                    val response = confirmation.resend(e.request.url, e.request.requestId, body, e.request.headers)
                    return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    // The handler's own retry already produced this reply, so it is parsed without
                    // a network call.
                    val json = handler.retryResponse
                    return Moshi.Builder().add(BigDecimalAdapter()).build()
                        .adapter(EntryPointResponse::class.java)
                        .fromJson(json ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }
        throw e
    }
}
