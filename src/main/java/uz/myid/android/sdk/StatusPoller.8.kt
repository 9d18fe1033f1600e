/*
 * Sends the home items through the API's addHome call and, when the server demands confirmation,
 * runs a confirmation flow through a handler taken from the coroutine context. The handler's
 * status is polled every 500 ms. Once a code is entered, the stored request gets confirm-code and
 * Cache-Control headers, the code is confirmed, the request is resent, and the reply is decoded
 * into homes with a Moshi list adapter. Any outcome the flow handles without returning homes ends
 * in null.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.cancel

import com.squareup.moshi.Moshi

import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

// Loads the items. When the call asks for a confirmation, waits for the
// user's input (up to 1800 polls), repeats the request with the entered code
// and parses the response body into a list.
class StatusPoller(
    val apiClient: HomeApi2,
    val sessionStore: SessionStore,
    val cacheStore: MyHomeAccountRepository,
    val clock: PreferenceStore3,
    val tokenStore: PageSource,
    val logger: AppScope
) : BaseRepository(), MyHomeRepository {

    override suspend fun loadHomeItems(homeId: Long, items: List<HomeItem>?): List<Home>? {
        val paymentRequest = PaymentRequest3(homeId, items)
        // A successful call returns at once. Only ConfirmationRequiredException leads to confirmation, and other
        // exceptions propagate.
        val exception = try {
            return apiClient.addHome(paymentRequest) as List<Home>
        } catch (e: ConfirmationRequiredException) {
            e
        }

        // The handler comes from a ConfirmationContext element of the current coroutine. Without
        // one, the confirmation error is reported and the call gives up with null.
        val status = coroutineContext[ConfirmationContext]?.handler
        if (status == null) {
            ErrorReporter.report(ErrorInfo2(exception.errorCode, exception.errorText()))
            return null
        }
        status.requestConfirmation(exception.request)
        var retryCount = 0

        // Only WAITING increments the counter, and every other status returns. At 500 ms per wait,
        // 1800 waits give the user about 900 seconds before the original exception is rethrown.
        while (retryCount < 1800) {
            when (status.status) {
                ConfirmationStatus.WAITING -> {
                    DelayHelper.delay(500L)
                    retryCount++
                }

                ConfirmationStatus.CANCELED -> {
                    CancelHandler.cancel()
                    return null
                }

                ConfirmationStatus.INPUTTED -> {
                    val api = confirmationApi()
                    // loadTimestamp holds the entered confirm code. If either it or the flag is
                    // missing, the flow fails and returns null.
                    val loadTimestamp = status.confirmCode ?: run {
                        FailureHandler.fail()
                        return null
                    }
                    val token = status.flag() ?: run {
                        FailureHandler.fail()
                        return null
                    }

                    exception
                        .request
                        .headers()
                        .apply {
                            this["confirm-code"] = loadTimestamp
                            // The header carries the negated flag as text, so a flag of true sends
                            // "false".
                            this["Cache-Control"] = (!token).toString()
                        }

                    // A request with no stored body is resent with "{}" as its JSON body.
                    val requestBody = (exception.request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                    val uploadStatic22 = Moshi.Builder()
                        .add(BigDecimalAdapter())
                        .build()
                        .adapter(List::class.java)

                    // The confirm call runs before the resend, so an exception thrown here stops
                    // the request from being repeated.
                    api.confirm(loadTimestamp, exception.request.url)

                    // Repeats the original request with the confirmation headers
                    val upload = api.resend(
                        exception.request.url,
                        exception.request.requestId,
                        requestBody,
                        exception.request.headers
                    )

                    return parseBody(upload, uploadStatic22)
                }

                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    // When no retry response is stored, "{}" is parsed instead. A null parse
                    // result calls FailureHandler.fail and returns null.
                    val responseStatic2 = status.retryResponse
                        ?: "{}"
                    val orNull = Moshi.Builder()
                        .add(BigDecimalAdapter())
                        .build()
                        .adapter(List::class.java)
                        .fromJson(responseStatic2)
                    return orNull as List<Home>?
                        ?: run {
                            FailureHandler.fail()
                            null
                        }
                }

                ConfirmationStatus.WRONG_RETRY_ERROR -> {
                    // This branch requires retryError to be set for this status; a null value
                    // throws NullPointerException.
                    val error = status.retryError!!
                    ErrorReporter.report(error)
                    return null
                }

                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> {
                    IoErrorThrower.throwIoException()
                    // This return is reached only if throwIoException returns normally.
                    return null
                }
            }
        }

        throw exception
    }

    /**
     * Reads the whole response body as a string and decodes it with the given adapter. A null
     * decode result calls FailureHandler.fail and yields null.
     */
    private fun parseBody(
        responseBody: ResponseBody,
        responseBodyStatic22: JsonAdapter3<List<*>>
    ): List<Home>? =
        responseBodyStatic22
            .fromJson(responseBody.string() ?: "{}") as List<Home>?
            ?: run {
                FailureHandler.fail()
                null
            }
}
