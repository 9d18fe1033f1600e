/*
 * Fetches the homes list from the API, turns each item into an entity tagged with the session key,
 * and saves the entities; observeEntities reads them back for the same key. A request goes through
 * loadHomes, which handles a server confirmation step. It is wrapped in one backoff retry and then
 * a final attempt, and only then are the results mapped and stored. Confirmation needs a
 * ConfirmationContext handler in the calling coroutine's context.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.myhomeV2.MyHomeServiceResponse

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

/*
 * Part 2 of 3 of CaptchaImageLoader. This part holds the sync loop that fetches
 * entities from the API with retries and stores them, and the observer that
 * exposes the stored entities as a flow.
 * Members used here and declared in other parts:
 *   getSessionKey()
 */
class CaptchaImageLoader(
    val api: HomeApi2,
    val entityStore: BagDao,
    val settings: PreferenceStore3,
) : BaseRepository(), CaptchaImageSource {

    override suspend fun syncEntities() {
        val finalBackoff = 10_000L

        // Starts at 2000 ms, so the one retry waits 2 s before the final attempt.
        val clock = RetryPolicy2()
        clock.value = 2000L

        // Loads the list; when the server asks for a confirmation, waits for the
        // user's answer and repeats the request with the entered code.
        val loadHomes: suspend () -> List<MyHomeServiceResponse> = load@{
            try {
                api.getHomes()
            } catch (e: ConfirmationRequiredException) {
                // With no handler in the coroutine context, the confirmation demand becomes an
                // ApiResponseException carrying the server's code and message.
                val controller = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                controller.requestConfirmation(e.request)
                // Polls every 500 ms: 1800 polls allow about 900 s of waiting, after which the
                // original exception is rethrown.
                repeat(1800) {
                    when (controller.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw CaptchaCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val service = confirmApi
                            val code = controller.confirmCode ?: throw IllegalStateException()
                            val rememberDevice = controller.trusted ?: throw IllegalStateException()
                            // Mutates the original request's headers so the resend carries the
                            // code; Cache-Control becomes "false" when the device is trusted and
                            // "true" otherwise.
                            e.request.headers["confirm-code"] = code
                            e.request.headers["Cache-Control"] = (!rememberDevice).toString()
                            // A missing body is sent as "{}".
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                            val adapter = mapper.adapter<List<MyHomeServiceResponse>>(
                                Types.newParameterizedType(List::class.java, MyHomeServiceResponse::class.java)
                            )
                            val url = e.request.url
                            // Confirmation is sent before the stored request is resent with the
                            // same URL, request id, body and headers.
                            service.confirm(code, url)
                            val response = service.resend(
                                e.request.url,
                                e.request.requestId,
                                body,
                                e.request.headers,
                            )
                            // A null parse result becomes IllegalStateException.
                            val result = adapter.fromJson(response.string() ?: "{}")
                                ?: throw IllegalStateException()
                            @Suppress("UNCHECKED_CAST")
                            return@load result as List<MyHomeServiceResponse>
                        }
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            // The controller has already resent the request, so its JSON is parsed
                            // here instead of calling the API again.
                            val json = controller.retryResponse
                            val result = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter<List<MyHomeServiceResponse>>(
                                    Types.newParameterizedType(List::class.java, MyHomeServiceResponse::class.java)
                                )
                                .fromJson(json ?: "{}")
                                ?: throw IllegalStateException()
                            @Suppress("UNCHECKED_CAST")
                            return@load result as List<MyHomeServiceResponse>
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(controller.retryError!!)
                        // A plain IOException is not among the types the retry block catches, so
                        // it ends the sync at once.
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                throw e
            }
        }

        // One attempt that waits and retries on network failures, then a last attempt.
        val webObject = run retry@{
            // Runs once: only ApiException4 or SocketTimeoutException lead to the wait and the
            // final attempt; any other exception ends the sync immediately.
            repeat(1) {
                try {
                    return@retry loadHomes()
                } catch (e: ApiException4) {
                } catch (e: SocketTimeoutException) {
                }
                delay(clock.value)
                // Doubles toward the 10 000 ms cap, for example from 2000 to 4000.
                clock.value = (clock.value * 2.0).toLong().coerceAtMost(finalBackoff)
            }
            // Exceptions from this final attempt propagate to the caller.
            loadHomes()
        }

        val streams = webObject.map {
            // Each response is mapped with the current session key and the flag true.
            it.toEntity(sessionKey, true)
        }
        entityStore.saveEntities(streams, sessionKey, true)
    }

    /**
     * Reads stored entities for the current session key, with the flow wrapped by
     * retryWhenNetworkError.
     */
    override fun observeEntities() =
        entityStore
            .getEntities(sessionKey)
            .retryWhenNetworkError()
}
