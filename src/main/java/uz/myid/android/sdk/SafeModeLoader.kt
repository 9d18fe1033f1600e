/*
 * Loads the safe-mode flag and its list of method names, either by decoding locally stored JSON or
 * by calling the remote API, and writes the result into the shared SupportDefaults state. The
 * remote path retries once on a timeout or ApiException4. When the server demands confirmation, it
 * drives a handler taken from the coroutine context, polling that handler's status until a code is
 * entered, the user cancels, a retry result arrives or the polling runs out.
 */
package uz.myid.android.sdk


import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import uz.click.evo.data.remote.response.safemode.SafeModeRemote

class SafeModeLoader(
    private val safeModeApi: SafeModeRemoteApi,
    private val cardService: CardsRepository,
    api: ConfirmationApi,
    private val configStore: ConfigStore,
    private val featureToggles: FeatureFlagsChecker,
) : BaseRepository(api), SafeModeApi {

    override suspend fun fetchSafeMode() {
        val config = if (featureToggles.useLocalConfig()) {
            val json = configStore.getSafeModeJson()
            val safeMode = Json.decodeFromString(SafeModeRemote.serializer(), json)
            SafeModeConfig(safeMode.safemode, safeMode.methods)
        } else {
            fetchSafeModeWithRetry()
        }

        // The set is cleared before the early return, so a disabled config leaves no method names
        // from an earlier call.
        SupportDefaults.setEnabled(config.isEnableSafeMode)
        SupportDefaults.methods().clear()
        if (!config.isEnableSafeMode) return

        SupportDefaults.methods().addAll(config.methods.orEmpty())

        // A restricted name is removed again when the repository reports zero for its count; for
        // example, fetchNotifications() returning 0 drops "get.cards".
        if (SupportDefaults.isRestricted("get.cards") && cardService.fetchNotifications() == 0) {
            SupportDefaults.methods().remove("get.cards")
        }

        if (SupportDefaults.isRestricted("get.balance") && cardService.getPendingCount() == 0) {
            SupportDefaults.methods().remove("get.balance")
        }
    }

    // Network failures are retried once with a growing delay; the last attempt lets them propagate.
    private suspend fun fetchSafeModeWithRetry(): SafeModeConfig {
        var currentDelay = 2000L
        // 2 - 1 gives a single guarded attempt; after one failure it waits 2000 ms, and the
        // unguarded call below lets a second failure propagate.
        repeat(2 - 1) {
            try {
                return fetchWithConfirmation()
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            delay(currentDelay)
            // Doubles the wait and caps it at 10000 ms, e.g. 2000 becomes 4000 and 8000 becomes
            // 10000.
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        return fetchWithConfirmation()
    }

    private suspend fun fetchWithConfirmation(): SafeModeConfig {
        try {
            return safeModeApi.fetch("safemode")
        } catch (e: ConfirmationRequiredException) {
            // Without a ConfirmationProvider in the coroutine context, the API error surfaces as
            // ApiResponseException instead of asking for a code.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            handler.requestConfirmation(e.request)

            // Poll the confirmation state until the user acts or the attempts run out.
            repeat(1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val client = confirmationApi()
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val cacheable = handler.isCacheable() ?: throw IllegalStateException()
                        // The headers are written into the caught request itself. Cache-Control
                        // carries the negated flag as text, so a cacheable answer of true sends
                        // "false".
                        e.request.headers["confirm-code"] = code
                        e.request.headers["Cache-Control"] = (!cacheable).toString()
                        // A missing body is sent as an empty JSON object.
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = mapper.adapter(SafeModeConfig::class.java)
                        // Confirms the code first, then resends the original request with its id,
                        // body and headers. The response text is parsed into SafeModeConfig, and a
                        // null parse throws.
                        client.confirm(code, e.request.url)
                        val response = client.resend(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers,
                        )
                        return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        // The retry has already produced a JSON answer, which is parsed like the
                        // resend response, with null treated as "{}".
                        val json = handler.retryResponse
                        return Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(SafeModeConfig::class.java)
                            .fromJson(json ?: "{}")
                            ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // Reached only if the handler is still WAITING after every poll.
            throw e
        }
    }
}
