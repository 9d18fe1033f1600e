/*
 * Fetches the user's auto-payments from the remote API, saves them through the account repository
 * and returns what that repository then holds. A local helper makes the request. When the server
 * demands confirmation, the helper passes the request to the confirmation session in the coroutine
 * context and polls its status. It then resends the request with the entered code or uses the
 * session's own retry result. The outer block adds one delayed retry for retryable or timeout
 * failures, and errors from the final attempt propagate.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.local.entity.AutoPayment
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

// Loads the auto-payment list. It retries the request with back-off and handles the
// confirmation and error cases.
class AutoPaymentsLoader(
    private val api: AutoPayApi,
            private val api2: AccountRepository
) : BaseRepository(), AutoPaymentsRepository {

    /**
     * The result is read back from api2.getAutoPayments() after saving, so the caller gets the
     * stored list, not the raw response.
     */
    override suspend fun loadAutoPayments(): List<AutoPayment> {
        // Fetches the list. When the server asks for a confirmation, the session from the
        // coroutine context collects it and the request is sent again.
        suspend fun fetchWithConfirmation(): List<*> {
            try {
                return api.fetchAutoPayments()
            } catch (e: ConfirmationRequiredException) {
                // Without a confirmation session in the context, the server's error code and
                // message are raised as an ApiResponseException.
                val session = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                session.requestConfirmation(e.request)
                // Polls the confirmation status every 500 ms
                repeat(1800) {
                    when (session.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val confirmationApi = confirmationApi()
                            // Once the status is INPUTTED, both the code and the trusted flag must
                            // be set, or an IllegalStateException is raised.
                            val code = session.confirmCode ?: throw IllegalStateException()
                            val cached = session.trusted ?: throw IllegalStateException()
                            val headers = e.request.headers
                            // The original request's headers are changed in place, so the resend
                            // below carries the code and the Cache-Control value. For example,
                            // trusted = true gives "false".
                            headers.put("confirm-code", code)
                            e.request.headers.put("Cache-Control", (!cached).toString())
                            // A request without a body is resent with an empty JSON object.
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                            val converter = mapper.adapter<List<AutoPaymentResponse>>(
                                Types.newParameterizedType(List::class.java, AutoPaymentResponse::class.java)
                            )
                            // The code is submitted for the request path first, and only then is
                            // the original request replayed with its request id.
                            confirmationApi.confirm(code, e.request.path())
                            val response = confirmationApi.resend(
                                e.request.path(),
                                e.request.requestId,
                                body,
                                e.request.headers
                            )
                            val json = response.string()
                            return converter.parse(json ?: "{}") ?: throw IllegalStateException()
                        }
                        // The session already holds the retried response text, so it is parsed
                        // directly with no network call.
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val json = session.retryResponse
                            return Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter<List<AutoPaymentResponse>>(
                                    Types.newParameterizedType(List::class.java, AutoPaymentResponse::class.java)
                                )
                                .parse(json ?: "{}") ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                        // This is a plain IOException, which the SocketTimeoutException handler
                        // below does not match.
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                // Reached only if the status stays WAITING for all 1800 polls, and the original
                // confirmation exception is rethrown.
                throw e
            }
        }

        // One attempt that is retried on network errors with exponential back-off, then a last attempt
        val responses = run {
            // Trace: the first attempt fails with a retryable error or a timeout, and the code
            // waits 2000 ms. currentDelay then becomes 4000 ms, but repeat(1) ends, so the final
            // call runs with no further wait.
            var currentDelay = 2000L
            repeat(1) {
                try {
                    // return@run leaves the whole run block with the list and skips the delay and
                    // the final call.
                    return@run fetchWithConfirmation()
                } catch (e: RetryableException) {
                    // retried below
                } catch (e: SocketTimeoutException) {
                    // retried below
                }
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            // Exceptions from this last call are not caught here and reach the caller.
            fetchWithConfirmation()
        }
        // Each element is cast to AutoPaymentResponse before conversion, and an element of another
        // type raises ClassCastException.
        api2.saveAutoPayments(responses.map {
            AutoPayment.wrapFromResponse(it as AutoPaymentResponse)
        })
        return api2.getAutoPayments()
    }
}
