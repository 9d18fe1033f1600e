/*
 * Confirms a home with a code through the API and saves the returned date for that home. A call
 * that fails with a network-type error is retried once after a pause. If the server asks for an
 * extra confirmation step, a handler from the coroutine context is polled until the user answers.
 * The answer is then turned into a resent request, or into a response or error that is already
 * waiting. Every path either breaks out of the retry loop with a response or throws.
 */
package uz.myid.android.sdk


import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class MyHomeRemovedEventRepository(
    val apiClient: HomeApi2,
    val sessionStore: MyHomeRepository,
    val cacheStore: MyHomeAccountRepository,
    val clock: PreferenceStore3,
    val tokenStore: PageSource,
    val logger: EventLogger
) : BaseRepository(), HomeDao2 {

    /**
     * Suspends until a response is obtained and cached, or throws; the caller must run it in a
     * coroutine whose context may carry a ConfirmationContext.
     */
    override suspend fun confirmCode(homeId: Long, confirmCode: String) {
        val request = HomeConfirmRequest(homeId, confirmCode)

        // Network errors are retried with a growing delay; the last attempt lets them through.
        val times = 2
        val maxDelay = 10000L
        val factor = 2.0
        // With times = 2 there are at most two attempts: a failure on attempt 0 waits 2000 ms,
        // bumps the delay to 4000 and tries again, and a failure on attempt 1 is rethrown, so
        // maxDelay is never reached here.
        var currentDelay = 2000L
        var attempt = 0

        // lateinit works because code below the loop runs only after a break@retry, and every such
        // break follows an assignment.
        lateinit var response: HomeConfirmResponse
        retry@ while (true) {
            try {
                try {
                    response = apiClient.confirm(request)
                    break@retry
                } catch (e: ConfirmationRequiredException) {
                    // Without a confirmation handler in the coroutine context, the server's error
                    // code and message are surfaced as ApiResponseException instead.
                    val handler = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                    handler.requestConfirmation(e.pendingRequest)

                    // Poll the handler until the user has entered a code or the flow ended.
                    var polls = 0
                    // 1800 polls of 500 ms each bound the wait at about 15 minutes; after that the
                    // original exception is rethrown.
                    while (polls < 1800) {
                        when (handler.status) {
                            ConfirmationStatus.WAITING -> {
                                delay(500L)
                                polls++
                            }
                            ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                val confirmationApi = confirmationApi()
                                // Both values must be set once the status is INPUTTED; a missing
                                // value is treated as an illegal state.
                                val code = handler.confirmCode ?: throw IllegalStateException()
                                val trustDevice = handler.trusted ?: throw IllegalStateException()
                                e.request.headers["confirm-code"] = code
                                // The header carries "true" when the user did not choose to trust
                                // the device.
                                e.request.headers["Cache-Control"] = (!trustDevice).toString()
                                val body = (e.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val reader = ResponseParser.Builder().add(BigDecimalAdapter()).build()
                                    .reader(HomeConfirmResponse::class.java)
                                // The code is sent first, and then the captured request is
                                // replayed with the added headers; a missing body is replaced by
                                // an empty JSON object.
                                confirmationApi.sendCode(code, e.request.url)
                                val responseBody = confirmationApi.retryRequest(
                                    e.request.url,
                                    e.request.requestId,
                                    body,
                                    e.request.headers
                                )
                                response = reader.fromJson(responseBody.string() ?: "{}")
                                    ?: throw IllegalStateException()
                                break@retry
                            }
                            // A retry already performed by the handler left its raw JSON in
                            // retryResponse, so it only needs parsing.
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                val json = handler.retryResponse
                                val reader = ResponseParser.Builder().add(BigDecimalAdapter()).build()
                                    .reader(HomeConfirmResponse::class.java)
                                response = reader.fromJson(json ?: "{}") ?: throw IllegalStateException()
                                break@retry
                            }
                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError)
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    throw e
                }
            } catch (e: ApiException4) {
                // With times = 2 this rethrows on the second failure; only ApiException4 and
                // SocketTimeoutException are retried.
                if (attempt >= times - 1) throw e
            } catch (e: SocketTimeoutException) {
                if (attempt >= times - 1) throw e
            }
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            attempt++
        }

        // Runs only after a successful break, so a failed confirmation never updates the stored
        // status.
        cacheStore.saveHomeStatus(homeId, response.date)
    }

}
