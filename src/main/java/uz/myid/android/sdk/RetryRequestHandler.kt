/*
 * Fetches HumoPayParams for a timestamp through HumoPayApi, retrying once and driving a
 * confirmation flow when the server demands one. sendWithRetry calls requestWithConfirmation,
 * which either returns the direct response or, on ConfirmationRequiredException, passes the
 * request data to the handler from the coroutine context and polls that handler's status.
 * Depending on the status, the request is resent with the entered code through the upload API, a
 * result supplied by the handler is parsed, or an exception is thrown. Without a
 * ConfirmationContext installed before the call, confirmation fails at once.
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

internal class RetryRequestHandler(
    @JvmField val service: HumoPayApi,
    service2: ConfirmationApi
) : BaseRepository(service2), AccountCardSource {

    /**
     * At most two attempts run: a first failure with ApiException4 or SocketTimeoutException waits
     * 2000 ms, then the second call outside the loop passes its exceptions to the caller, as does
     * any other exception from the first call.
     */
    override suspend fun sendWithRetry(timestamp: Long): HumoPayParams? {
        var delayMillis = 2000L

        repeat(1) {
            try {
                return requestWithConfirmation(timestamp)
            } catch (e: ApiException4) {
                delay(delayMillis)
                delayMillis = (delayMillis * 2.0).toLong().coerceAtMost(10000L)
            } catch (e: SocketTimeoutException) {
                delay(delayMillis)
                delayMillis = (delayMillis * 2.0).toLong().coerceAtMost(10000L)
            }
        }

        return requestWithConfirmation(timestamp)
    }

    private suspend fun requestWithConfirmation(timestamp: Long): HumoPayParams {
        // Only ConfirmationRequiredException leads into verification. A successful call returns at once, and other
        // exceptions propagate.
        val exceptionOnRetry = try {
            return service.getHumoPayDetails(HumoPayParamsRequest(timestamp = timestamp))
        } catch (e: ConfirmationRequiredException) {
            e
        }

        // The handler is read from the calling coroutine's context, so callers enable confirmation
        // by adding ConfirmationContext when they launch the call.
        val verificationRequest = coroutineContext[ConfirmationContext]?.handler

        // Without a VerificationContext in the coroutine context, the failure surfaces as
        // ApiResponseException carrying the original code and message.
        verificationRequest ?: throw ApiResponseException(
            ErrorInfo(exceptionOnRetry.getCode(), exceptionOnRetry.getErrorMessage())
        )

        // The request data goes to the handler before polling starts, since every status read
        // below comes from that same handler.
        verificationRequest.submitRequest(exceptionOnRetry.getRequestData())

        // Poll the verification state every 500 ms until it leaves WAITING
        repeat(1800) {
            when (verificationRequest.getAccount()) {
                ConfirmationStatus.WAITING -> delay(500L)

                ConfirmationStatus.CANCELED -> throw VerificationCanceledException()

                // Both the code and the flag must be present, and a null from either throws
                // IllegalStateException instead of sending an incomplete request.
                ConfirmationStatus.INPUTTED -> {
                    val uploadApi = getUploadApi()
                    val confirmCode = verificationRequest.getLanguage() ?: throw IllegalStateException()
                    val isRetry = verificationRequest.isEnabled() ?: throw IllegalStateException()

                    // Headers are written into the request data's own map, which is then passed to
                    // send; Cache-Control gets the negated flag, so true yields "false".
                    exceptionOnRetry.getRequestData().getHeaders()["confirm-code"] = confirmCode
                    exceptionOnRetry.getRequestData().getHeaders()["Cache-Control"] = (!isRetry).toString()
                    // A missing body is sent as an empty JSON object.
                    val body = (exceptionOnRetry.getRequestData().getBody() ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val adapter = Moshi.Builder().add(BigDecimalAdapter())
                        .build().adapter(HumoPayParams::class.java)

                    // The code is confirmed for the path first, then the original request is
                    // resent, and a null parse result throws IllegalStateException.
                    uploadApi.confirm(confirmCode, exceptionOnRetry.getRequestData().getPath())
                    val response = uploadApi.send(
                        exceptionOnRetry.getRequestData().getPath(),
                        exceptionOnRetry.getRequestData().getId(),
                        body,
                        exceptionOnRetry.getRequestData().getHeaders()
                    )
                    return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                }

                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    // The handler may supply the result itself as JSON, and a null token is parsed
                    // as "{}".
                    val token = verificationRequest.getToken()
                    val successObject = Moshi.Builder().add(BigDecimalAdapter())
                        .build().adapter(HumoPayParams::class.java)
                        .fromJson(token ?: "{}")
                        ?: throw IllegalStateException()
                    return successObject
                }

                ConfirmationStatus.WRONG_RETRY_ERROR -> {
                    val errorObject = verificationRequest.getSettings()
                    throw ApiResponseException(errorObject!!)
                }

                // A plain IOException is not one of the types sendWithRetry catches, so this
                // timeout is not retried.
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }
        // Reached only after 1800 WAITING polls, about 1800 × 500 ms = 900 s. The original
        // ConfirmationRequiredException is then rethrown.
        throw exceptionOnRetry
    }
}
