/*
 * Saves a home record through HomeApi, retrying timeouts and ApiException4 failures and handling a
 * confirmation step the server may ask for, then refreshes the home list when the response asks
 * for it. submitHome builds a HomeRequest and hands sendWithConfirmation to retryIo. On a
 * confirmation demand, sendWithConfirmation starts the handler taken from the coroutine context
 * and polls its status. Depending on that status, it resends the original request with the entered
 * code, decodes a result the handler already holds, or throws.
 */
package uz.myid.android.sdk


import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class StatusPoller(
    val api: HomeApi,
    val context: AccountStore,
    val authApi: Privacy,
    val proApi: CarPage2,
    val authRepository: HomeLookupChecker,
    val prefs: MyHomeAccountRepository
) : BaseRepository(), HomeDao {

    override suspend fun submitHome(
        id: Long,
        title: String?,
        address: String?,
        comment: String?,
        regionId: Long?,
        districtId: Long?,
        typeId: Long?,
        isDefault: Boolean
    ) {
        val request = HomeRequest(id, title, address, comment, regionId, districtId, typeId, isDefault)

        // With times = 2, the first failing attempt is followed by a 2000 ms wait and then a final
        // attempt whose exceptions reach the caller.
        val response = retryIo(times = 2, initialDelay = 2000L, maxDelay = 10000L, factor = 2.0) {
            sendWithConfirmation(request)
        }

        // refreshHomes runs only after a successful response that sets needsRefresh.
        if (response.needsRefresh) {
            refreshHomes()
        }
    }

    // Runs the block up to the given number of times; network errors and timeouts of all
    // but the last attempt are retried after an exponentially growing delay.
    private suspend fun <T> retryIo(
        times: Int,
        initialDelay: Long,
        maxDelay: Long,
        factor: Double,
        block: suspend () -> T
    ): T {
        var currentDelay = initialDelay
        // When times is 1 or less, the loop does nothing and the block runs exactly once.
        repeat(times - 1) {
            try {
                return block()
            } catch (e: ApiException4) {
                // retried below
            } catch (e: SocketTimeoutException) {
                // retried below
            }
            delay(currentDelay)
            // Delays grow 2000, 4000, 8000 and then stay capped at 10000 ms.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        // This attempt sits outside any try, so its exceptions propagate unchanged.
        return block()
    }

    // Sends the request; when the server asks for a confirmation, the confirmation handler of the
    // current coroutine context is started and polled until the user has entered the code.
    private suspend fun sendWithConfirmation(request: HomeRequest): HomeResponse {
        try {
            return api.sendHome(request)
        } catch (e: ConfirmationRequiredException) {
            // Without a confirmation handler in the coroutine context, the server's code and
            // message are raised as an ApiResponseException.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))

            // The handler receives the request carried by the exception, which is later resent.
            handler.requestConfirmation(e.request)

            // Polls every 500 ms, at most 1800 times
            repeat(1800) {
                // Only WAITING consumes iterations, so the wait is bounded at 900 seconds; every
                // other status returns or throws at once.
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val confirmApi = confirmationApi()
                        // INPUTTED requires both confirmCode and trusted to be set, otherwise
                        // IllegalStateException.
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val useCache = handler.trusted ?: throw IllegalStateException()
                        e.request.headers["confirm-code"] = code
                        // The header value is the string "true" when trusted is false, and "false"
                        // when it is true.
                        e.request.headers["Cache-Control"] = (!useCache).toString()
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val adapter = JsonMapper.Builder().add(BigDecimalAdapter()).build()
                            .adapter(HomeResponse::class.java)
                        // The code is confirmed first, then the original request is resent with
                        // the added headers.
                        confirmApi.confirm(code, e.request.url)
                        val responseBody = confirmApi.resend(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers
                        )
                        // A null body string is parsed as "{}", and a null decoding result raises
                        // IllegalStateException.
                        return adapter.fromJson(responseBody.string() ?: "{}")
                            ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        // The handler has already obtained the response, so it is decoded without
                        // another request.
                        val json = handler.retryResponse
                        return JsonMapper.Builder().add(BigDecimalAdapter()).build()
                            .adapter(HomeResponse::class.java)
                            .fromJson(json ?: "{}")
                            ?: throw IllegalStateException()
                    }
                    // retryError must be set for this status, or the non-null assertion throws.
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // Reached only when the handler stays WAITING for all 1800 polls, rethrowing the
            // original exception.
            throw e
        }
    }
}
