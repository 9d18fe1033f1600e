/*
 * Registers a device by sending the phone, PIN, plate, language and manufacturer to the API. If
 * the server demands a confirmation code, the pending request goes to a handler taken from the
 * calling coroutine's context. The handler is polled until the user enters a code, cancels, or
 * reports a retry outcome. An entered code is added to the request headers, the request is resent
 * through the confirmation service, and the response text is parsed into the registration result.
 * Callers must put a ConfirmationContext into the coroutine context, or confirmation fails at
 * once.
 */
package uz.myid.android.sdk

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

/**
 * Implements VerificationApi on top of BaseRepository, sending registration calls through api.
 */
class ConfirmCodeRepository7(
    val api: ConfirmApi2,
    val config: UserPreferences,
    val cardService: SessionRepository
) : BaseRepository(), VerificationApi {

    override suspend fun registerUser(
        phone: String,
        pinCode: String,
        licensePlate: String,
        messsageLanguage: String,
        deviceManufacturer: String
    ): RegisterDeviceResponse? {
        // Transient network failures are retried with a growing delay; the last attempt is unguarded.
        var currentDelay = 2000L
        // With repeat(1) there is one guarded attempt and one wait of 2000 ms before the final
        // attempt; the update then yields 2000 × 2.0 = 4000, capped at 10000.
        val maxDelay = 10000L
        val factor = 2.0
        repeat(1) {
            try {
                try {
                    return api.register(
                        RegisterDeviceRequest(phone, pinCode, licensePlate, 1, messsageLanguage, deviceManufacturer)
                    )
                } catch (e: ConfirmationRequiredException) {
                    // The server asks for a confirmation code: let the user enter it and resend the request.
                    val handler = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
                    // Once the request is handed over, this method only reads the handler's status
                    // and fields.
                    handler.requestConfirmation(e.request)
                    // Checks every 500 ms for up to 1800 rounds, about 900 seconds. If the status
                    // is still WAITING after that, the original confirmation exception is
                    // rethrown.
                    repeat(1800) {
                        when (handler.status) {
                            ConfirmationStatus.WAITING -> delay(500L)
                            ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                val service = confirmService()
                                val code = handler.confirmCode ?: throw IllegalStateException()
                                // An INPUTTED status with a null code or trust flag counts as an
                                // invalid state.
                                val useCache = handler.trusted ?: throw IllegalStateException()
                                e.request.headers["confirm-code"] = code
                                // The header carries the negation of trusted, so a trusted device
                                // sends "false" and an untrusted one "true".
                                e.request.headers["Cache-Control"] = (!useCache).toString()
                                // A request without a body is sent as an empty JSON object.
                                val body = (e.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val moshi = vaf.a().a(BigDecimalAdapter()).c()
                                val adapter = moshi.c(RegisterDeviceResponse::class.java)
                                // The code goes to the confirmation service before the request is
                                // resent with it.
                                service.confirm(code, e.request.url)
                                val response = service.send(e.request.url, e.request.requestId, body, e.request.headers)
                                // Missing response text is parsed as an empty JSON object, and a
                                // null result becomes IllegalStateException rather than a null
                                // return.
                                return adapter.b(response.string() ?: "{}") ?: throw IllegalStateException()
                            }
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                // The handler already holds the response from its own retry, so it
                                // is parsed directly with no further network call.
                                val json = handler.retryResponse
                                val moshi = vaf.a().a(BigDecimalAdapter()).c()
                                return moshi.c(RegisterDeviceResponse::class.java).b(json ?: "{}")
                                    ?: throw IllegalStateException()
                            }
                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                            // A plain IOException is not one of the retryable types caught below,
                            // so it leaves the method without reaching the second attempt.
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    throw e
                }
            } catch (e: RetryableException) {
                // retried after the delay below
            } catch (e: SocketTimeoutException) {
                // retried after the delay below
            }
            // Only RetryableException and SocketTimeoutException reach this wait; a successful
            // return or any other exception skips it.
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        try {
            // Sends the same request again and uses the same confirmation flow as the block above,
            // so changes to one must be mirrored in the other.
            return api.register(
                RegisterDeviceRequest(phone, pinCode, licensePlate, 1, messsageLanguage, deviceManufacturer)
            )
        } catch (e: ConfirmationRequiredException) {
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
            handler.requestConfirmation(e.request)
            repeat(1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val service = confirmService()
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val useCache = handler.trusted ?: throw IllegalStateException()
                        e.request.headers["confirm-code"] = code
                        e.request.headers["Cache-Control"] = (!useCache).toString()
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val moshi = vaf.a().a(BigDecimalAdapter()).c()
                        val adapter = moshi.c(RegisterDeviceResponse::class.java)
                        service.confirm(code, e.request.url)
                        val response = service.send(e.request.url, e.request.requestId, body, e.request.headers)
                        return adapter.b(response.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = handler.retryResponse
                        return vaf.a().a(BigDecimalAdapter()).c().c(RegisterDeviceResponse::class.java)
                            .b(json ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            throw e
        }
    }

}
