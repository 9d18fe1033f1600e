/*
 * Fetches a places response for the given coordinates using a stored token, and mapper `api` turns
 * the final response into the result. When the server demands a confirmation code, it shows a
 * confirmation through the handler in the coroutine context and polls that handler's status. An
 * entered code replays the original request as a JSON POST, and the reply is parsed with Moshi.
 * The whole exchange runs in up to two attempts.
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

class ConfirmCodeCall(
    val client: HomeApi,
    val api: PlacesMapper,
    val scope: SettingsStore,
    apiClient: ConfirmationApi
) : BaseRepository(apiClient), ConfirmCodeSource {

    /**
     * Only ApiException4 and SocketTimeoutException are retried; any other failure, including a
     * user cancel, ends the call at once.
     */
    override suspend fun confirmCode(latitude: Double?, longitude: Double?, flag: Boolean): Any? {
        // The token is read once and reused by both attempts.
        val token = scope.tokenFlow().firstValue()
        // Two attempts: a network failure or timeout of the first one is retried after a growing delay
        var currentDelay = 2000L
        // This is always assigned before the loop ends, because each attempt either reaches break
        // or throws.
        lateinit var response: ApiPlacesResponse
        for (attempt in 1..2) {
            try {
                response = try {
                    client.confirmCodeClubRequest(
                        VenuesRecommendationsRequest(latitude, longitude),
                        token,
                        if (flag) "true" else null
                    )
                } catch (e: ConfirmationRequiredException) {
                    // The server asks for a confirmation code: show the confirmation and poll its state
                    val session = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
                    // The confirmation must be requested before polling, since the status is only
                    // read afterwards.
                    session.requestConfirmation(e.request)
                    run poll@{
                        // 1800 polls of 500 ms allow about 900 seconds of WAITING before the
                        // original exception is rethrown. Every other status returns or throws in
                        // the same iteration.
                        repeat(1800) {
                            when (session.status) {
                                ConfirmationStatus.WAITING -> delay(500L)
                                ConfirmationStatus.CANCELED -> throw CancelledByUserException()
                                ConfirmationStatus.INPUTTED -> {
                                    val requestClient = confirmationApi()
                                    val code = session.confirmCode ?: throw IllegalStateException()
                                    val remembered = session.trusted ?: throw IllegalStateException()
                                    e.request.headers["confirm-code"] = code
                                    // A trusted value of true sends "false", and false sends
                                    // "true".
                                    e.request.headers["Cache-Control"] = (!remembered).toString()
                                    // A request with no body is sent as an empty JSON object.
                                    val body = (e.request.body ?: "{}")
                                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                    val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    val adapter = mapper.adapter(ApiPlacesResponse::class.java)
                                    // The code is confirmed first, then the stored request is
                                    // replayed with the updated headers.
                                    requestClient.confirm(code, e.request.url)
                                    val result = requestClient.post(
                                        e.request.url,
                                        e.request.requestId,
                                        body,
                                        e.request.headers
                                    )
                                    // A null reply string is parsed as "{}". A null parse result
                                    // becomes IllegalStateException.
                                    return@poll adapter.fromJson(result.string() ?: "{}")
                                        ?: throw IllegalStateException()
                                }
                                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                    // The handler has already retried, so its stored JSON is
                                    // parsed instead of sending a new request.
                                    val json = session.result()
                                    val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    return@poll mapper.adapter(ApiPlacesResponse::class.java)
                                        .fromJson(json ?: "{}")
                                        ?: throw IllegalStateException()
                                }
                                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                                // Plain IOException is not one of the retried types, so this ends
                                // the call.
                                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                            }
                        }
                        throw e
                    }
                }
                // Leaves the retry loop once a response is set.
                break
            } catch (e: ApiException4) {
                if (attempt == 2) throw e
            } catch (e: SocketTimeoutException) {
                if (attempt == 2) throw e
            }
            // After a failed first attempt this waits 2000 ms. The doubled value, 4000, is capped
            // at 10000 ms.
            delay(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        return api.invoke(response)
    }
}
