/*
 * Fetches a QR code for a transfer by ID, retrying on transient failures and, when the server asks
 * for confirmation, waiting for the user's code before sending the request again. sendWithRetry
 * makes the attempts and hands ConfirmationRequiredException to confirmAndResend. confirmAndResend
 * polls a confirmation object from the coroutine context, then either resends with the code or
 * ends with a parsed result or an exception.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class RetryingApiCaller(
    val api: ApiCallHelper,
    client: ConfirmationApi
) : BaseRepository(client), QrCodeRepository {

    /**
     * With maxRetries = 2 there are two attempts in total: the loop's one attempt, a 2000 ms
     * delay, then the final attempt outside the loop. Ten retries would give delays of 2000, 4000,
     * 8000, then 10000 ms each.
     */
    override suspend fun sendWithRetry(id: Long): QrCodeForTransfer {
        var currentDelay = 2000L
        val maxRetries = 2
        val maxDelay = 10000L
        var retryCount = 0

        // The bound is maxRetries - 1 so the last attempt runs outside the loop, where its errors
        // reach the caller.
        while (retryCount < maxRetries - 1) {
            try {
                try {
                    return api.send(QrCodeForTransferRequest(id))
                } catch (e: ConfirmationRequiredException) {
                    // This call sits inside the outer try, so an ApiException4 or
                    // SocketTimeoutException thrown during confirmation also leads to a retry.
                    return confirmAndResend(e)
                }
            } catch (e: ApiException4) {
                // Retry-worthy errors
            } catch (e: SocketTimeoutException) {
                // Retry-worthy errors
            }

            delay(currentDelay)
            retryCount++
            currentDelay = minOf(currentDelay * 2, maxDelay)
        }

        // Last attempt, its errors are not retried
        try {
            // A ConfirmationRequiredException here still goes through confirmation instead of
            // propagating.
            return api.send(QrCodeForTransferRequest(id))
        } catch (e: ConfirmationRequiredException) {
            return confirmAndResend(e)
        }
    }

    // Asks the user for a confirmation code and sends the failed request again with it
    private suspend fun confirmAndResend(e: ConfirmationRequiredException): QrCodeForTransfer {
        // Without a ConfirmationElement in the coroutine context, the error is wrapped as
        // ApiResponseException instead of asking for a code.
        val verification = coroutineContext[ConfirmationElement]?.confirmation()

        if (verification != null) {
            verification.start(e.request)
            // Only WAITING polls are counted, so the wait is capped at 1800 × 500 ms = 900
            // seconds.
            val maxAttempts = 1800
            var attempts = 0

            while (attempts < maxAttempts) {
                when (verification.status()) {
                    ConfirmationStatus.WAITING -> {
                        delay(500L)
                        attempts++
                    }
                    ConfirmationStatus.CANCELED -> {
                        throw ConfirmationCanceledException()
                    }
                    ConfirmationStatus.INPUTTED -> {
                        val client = confirmationApi()
                        val code = verification.confirmCode() ?: throw IllegalStateException()
                        val withCache = verification.cacheEnabled() ?: throw IllegalStateException()
                        val originalParams = e.request
                        // The headers of the request held by the exception are changed in place,
                        // and the resend uses them.
                        originalParams.headers()["confirm-code"] = code
                        // The header holds the negation of withCache, so cacheEnabled() = true
                        // sends "false".
                        originalParams.headers()["Cache-Control"] = (!withCache).toString()

                        val bodyStr = originalParams.body() ?: "{}"
                        val body = bodyStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                        val moshi = Moshi.Builder()
                            .add(BigDecimalAdapter())
                            .build()

                        val adapter = moshi.adapter(QrCodeForTransfer::class.java)
                        // Confirm is called before resend, and resend carries the same code in its
                        // headers.
                        confirmationApi().confirm(code, originalParams.url())
                        val retriedResponse = confirmationApi().resend(
                            originalParams.url(),
                            originalParams.requestId(),
                            body,
                            originalParams.headers()
                        )

                        val responseString = retriedResponse.string()
                        // A null response string is parsed as "{}", and a null parse result
                        // becomes IllegalStateException.
                        return adapter.fromJson(responseString ?: "{}")
                            ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        // No request is made here; the result comes from the JSON the confirmation
                        // object already holds.
                        val body = verification.responseJson()
                        val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = moshi.adapter(QrCodeForTransfer::class.java)
                        return adapter.fromJson(body ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> {
                        val details = verification.error()!!
                        throw ApiResponseException(details)
                    }
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> {
                        // This plain IOException is not a SocketTimeoutException, so the retry
                        // loop does not catch it.
                        throw IOException()
                    }
                }
            }
            // Reached only when all 1800 polls returned WAITING; the original exception is
            // rethrown.
            throw e // Timeout
        } else {
            // The exception's error code and message are passed on as ErrorDetails.
            throw ApiResponseException(
                ErrorDetails(
                    e.errorCode,
                    e.errorMessage
                )
            )
        }
    }
}
