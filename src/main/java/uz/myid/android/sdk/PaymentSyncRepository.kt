/*
 * Fetches payment data through the status client, retrying on failure and handling server demands
 * for user confirmation, then maps results to local or DTO form. syncPayments hands its mapped
 * items to the item processor, while fetchRegularPayments returns them. Confirmation needs a
 * handler in the coroutine context, which is polled until the user enters a code, cancels, or a
 * retry outcome arrives.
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

internal class PaymentSyncRepository(
    private val statusClient: PaymentStatusClient,
    private val resultSaver: ItemProcessor,
    apiClient: ConfirmationApi
) : BaseRepository(apiClient), PaymentSyncContract {

    override suspend fun syncPayments() {
        val items = pollPayments { statusClient.getPayments() }.map { PaymentMapper.mapToLocal(it) }
        resultSaver.process(items)
    }

    override suspend fun fetchRegularPayments() =
        pollPayments { statusClient.getRegularPayments() }.map(RegularPaymentMapper::toRegularPaymentDto)

    override fun getStore() = resultSaver.store()

    // Retries connection failures with exponential backoff; the last attempt lets them propagate.
    private suspend inline fun <reified T : Any> pollPayments(fetch: () -> T): T {
        // With attempts = 2 the loop body runs once, so one swallowed failure waits 2,000 ms
        // before the final call.
        val attempts = 2
        val maxDelayMs = 10_000L
        val factor = 2.0
        var delayMs = 2_000L

        repeat(attempts - 1) {
            try {
                // Exceptions thrown while resending are caught by the outer catches too, when they
                // are ApiException4 or socket timeouts.
                return try {
                    fetch()
                } catch (error: ConfirmationRequiredException) {
                    resendWithConfirmation(error)
                }
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            delay(delayMs)
            // Doubling is capped, e.g. 8,000 ms becomes 10,000 rather than 16,000.
            delayMs = (delayMs * factor).toLong().coerceAtMost(maxDelayMs)
        }

        return try {
            fetch()
        } catch (error: ConfirmationRequiredException) {
            resendWithConfirmation(error)
        }
    }

    // Asks the user to confirm the failed request, then resends it with the entered code.
    private suspend inline fun <reified T : Any> resendWithConfirmation(error: ConfirmationRequiredException): T {
        // Without a ConfirmationContext the request cannot be confirmed, so it fails at once with
        // the server's code and message.
        val session = coroutineContext[ConfirmationContext]?.handler
            ?: throw ApiResponseException(ErrorInfo2(error.code, error.errorMessage))
        session.requestConfirmation(error.request)

        // 1,800 polls at 500 ms give roughly fifteen minutes of waiting before the original error
        // is rethrown.
        repeat(1800) {
            when (session.status) {
                ConfirmationStatus.WAITING -> {
                    delay(500)
                }

                ConfirmationStatus.CANCELED -> {
                    throw ConfirmationCanceledException()
                }

                ConfirmationStatus.INPUTTED -> {
                    val apiClient = getApiClient()
                    val code = session.confirmCode ?: throw IllegalStateException()
                    val confirmFlag = session.confirmFlag() ?: throw IllegalStateException()
                    // Headers are changed on the failed request's own map, which is then passed to
                    // resend.
                    error.request.headers["confirm-code"] = code
                    // Cache-Control holds the inverse of the confirm flag as text, e.g. true gives
                    // "false".
                    error.request.headers["Cache-Control"] = (!confirmFlag).toString()
                    val body = (error.request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build().adapter(T::class.java)
                    // The code is confirmed for that URL before the request is resent.
                    confirmationApi().confirm(code, error.request.url)
                    val response = confirmationApi().resend(
                        error.request.url,
                        error.request.requestId,
                        body,
                        error.request.headers
                    )
                    // An empty response is parsed as "{}", and a null parse result throws.
                    return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                }

                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    // The session already holds the retried response, so nothing is resent here.
                    val json = session.retryResponse
                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build().adapter(T::class.java)
                    return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                }

                ConfirmationStatus.WRONG_RETRY_ERROR -> {
                    throw ApiResponseException(session.retryError!!)
                }

                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> {
                    // IOException is not among the retry loop's catches, so it reaches the caller.
                    throw IOException()
                }
            }
        }
        throw error
    }
}
