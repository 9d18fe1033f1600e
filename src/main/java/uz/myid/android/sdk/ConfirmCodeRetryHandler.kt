package uz.myid.android.sdk

import com.squareup.moshi.Moshi


import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext

/**
 * Handles confirm-code retry logic with exponential backoff for transient errors.
 */
class ConfirmCodeRetryHandler(
    val api: RegularPaymentIssueApi,
    client: ConfirmationApi,
) : BaseRepository(client), ConfirmCodeRetrier {

    override suspend fun confirmCode(): RegularPaymentIssue {
        var delayMillis = 2_000L
        val maxDelayMillis = 10_000L
        val factor = 2.0
        val maxRetries = 2
        var attempt = 0

        // With maxRetries = 2 this loop makes one attempt and the call below makes the second, so
        // there are two tries and one 2000 ms pause in all.
        while (attempt < maxRetries - 1) {
            try {
                return try {
                    api.getRegularPaymentIssue()
                } catch (exception: ConfirmationRequiredException) {
                    // An ConfirmationRequiredException is not retried here; it goes to the confirm-code flow
                    // instead.
                    confirmWithCode(exception, RegularPaymentIssue::class.java)
                }
            } catch (exception: ApiException4) {
                // transient failure, retried after the delay below
            } catch (exception: SocketTimeoutException) {
                // transient failure, retried after the delay below
            }
            delay(delayMillis)
            // The delay doubles and is capped at 10000 ms (2000, 4000, 8000, 10000), but with two
            // tries only the first 2000 ms is used.
            delayMillis = minOf((delayMillis * factor).toLong(), maxDelayMillis)
            attempt += 1
        }

        // the last attempt lets transient failures propagate
        return try {
            api.getRegularPaymentIssue()
        } catch (exception: ConfirmationRequiredException) {
            confirmWithCode(exception, RegularPaymentIssue::class.java)
        }
    }

    override suspend fun confirmCodeWithDelay(id: Long): Boolean {
        var delayMillis = 2_000L
        val maxDelayMillis = 10_000L
        val factor = 2.0
        val maxRetries = 2
        var attempt = 0

        while (attempt < maxRetries - 1) {
            try {
                val status = try {
                    api.getRegularPaymentIssueStatus(PaymentIssueStatusRequest(id))
                } catch (exception: ConfirmationRequiredException) {
                    confirmWithCode(exception, PaymentIssueStatus::class.java)
                }
                // A null isSuccess counts as false, the same as an explicit failure.
                return status.isSuccess == true
            } catch (exception: ApiException4) {
                // transient failure, retried after the delay below
            } catch (exception: SocketTimeoutException) {
                // transient failure, retried after the delay below
            }
            delay(delayMillis)
            delayMillis = minOf((delayMillis * factor).toLong(), maxDelayMillis)
            attempt += 1
        }

        // the last attempt lets transient failures propagate
        val status = try {
            api.getRegularPaymentIssueStatus(PaymentIssueStatusRequest(id))
        } catch (exception: ConfirmationRequiredException) {
            confirmWithCode(exception, PaymentIssueStatus::class.java)
        }
        return status.isSuccess == true
    }

    /**
     * Asks the user for a confirm code through the verification request of the current
     * coroutine context and repeats the failed request with it.
     */
    private suspend fun <T> confirmWithCode(exception: ConfirmationRequiredException, responseType: Class<T>): T {
        // Without a VerificationContextElement in the context, no code can be asked for, so the
        // API error surfaces as ApiResponseException.
        val verificationRequest = coroutineContext[ConfirmationContext]?.handler
            ?: throw ApiResponseException(
                ErrorDetails(
                    message = exception.getI18nMessage(),
                    logMessage = exception.getLogMessage(),
                )
            )
        // The request must be started before polling, or its state would never leave WAITING.
        verificationRequest.requestConfirmation(exception.request)

        // polls the user's input every 500 ms
        repeat(1800) {
            when (verificationRequest.status) {
                ConfirmationStatus.WAITING -> delay(500L)
                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                ConfirmationStatus.INPUTTED -> {
                    val apiClient = confirmationApi()
                    val code = verificationRequest.confirmCode ?: throw IllegalStateException()
                    val disableCache = verificationRequest.disableCache ?: throw IllegalStateException()
                    exception.request.headers["confirm-code"] = code
                    // Cache-Control is sent as the string "true" or "false", the inverse of
                    // disableCache.
                    exception.request.headers["Cache-Control"] = (!disableCache).toString()
                    // A request with no body is resent with "{}".
                    val body = (exception.request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build().adapter(responseType)
                    apiClient.sendConfirmCode(code, exception.request.url)
                    val response = apiClient.resend(
                        exception.request.url,
                        exception.request.requestId,
                        body,
                        exception.request.headers,
                    )
                    // An empty response is parsed as "{}"; a null parse result fails the call.
                    return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    val json = verificationRequest.retryResponse
                    return Moshi.Builder().add(BigDecimalAdapter()).build().adapter(responseType)
                        .fromJson(json ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(verificationRequest.retryError!!)
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }
        // If no input arrives in time, the original API error is rethrown.
        throw exception
    }
}
