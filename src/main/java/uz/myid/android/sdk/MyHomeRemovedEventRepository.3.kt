/*
 * Submits a payment for an id and amount. When the server demands confirmation, it drives a
 * handler taken from the coroutine context until that handler yields a code, a ready response or a
 * failure. The ConfirmResponse returned by the retry block supplies the amount sent to storage, so
 * any exception thrown leaves storage untouched.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi
import java.io.IOException
import java.math.BigDecimal
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class MyHomeRemovedEventRepository(
    val homeApi: HomeApi,
    val preferences: MyHomeRepository,
    val storage: MyHomeAccountRepository,
    val locationClient: LocationClient,
    val authorizationApi: PageSource,
    val dispatcherProvider: DispatcherProvider
) : BaseRepository(), HomeDao {

    override suspend fun performTransfer(id: Long, amount: BigDecimal) {
        val request = PaymentRequest(id, amount)

        // The block returns a ConfirmResponse from direct submission, from a resend with the
        // entered code, or from JSON the handler already holds.
        val confirmResult: ConfirmResponse = retry(
            maxAttempts = 2,
            initialDelay = 2000,
            backoffFactor = 2.0,
            maxDelay = 10000
        ) {
            try {
                homeApi.submitPayment(request)
            } catch (e: ConfirmationRequiredException) {
                // The server asks for a confirmation: hand the pending request to the
                // confirmation handler of the current coroutine context and wait for its outcome
                val handler = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                handler.requestConfirmation(e.request)

                // Poll the handler status every 500 ms, at most 1800 times
                for (attempt in 0 until 1800) {
                    // Only WAITING sleeps and polls again; every other status returns or throws,
                    // so waiting is bounded at 1800 × 500 ms = 900 s.
                    when (handler.status) {
                        ConfirmationStatus.WAITING -> delay(500)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val confirmApi = confirmationApi()
                            // A status of INPUTTED without a code or cache flag is treated as an
                            // error.
                            val code = handler.confirmCode ?: throw IllegalStateException()
                            val cacheFlag = handler.cacheFlag ?: throw IllegalStateException()
                            e.request.headers["confirm-code"] = code
                            // The header carries the negation of cacheFlag, so true is sent as
                            // "false".
                            e.request.headers["Cache-Control"] = (!cacheFlag).toString()
                            // A request without a body is resent as an empty JSON object.
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(ConfirmResponse::class.java)
                            // Its result is unused; only the response of the following resend is
                            // parsed.
                            confirmApi.confirm(code, e.request.url)
                            val response = confirmApi.resend(
                                e.request.url,
                                e.request.requestId,
                                body,
                                e.request.headers
                            )
                            // A null response string parses as "{}", and a null Moshi result
                            // throws IllegalStateException.
                            return@retry adapter.fromJson(response.string() ?: "{}")
                                ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val json = handler.retryResponse
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(ConfirmResponse::class.java)
                            return@retry adapter.fromJson(json ?: "{}")
                                ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                // Reached only when the handler stays WAITING through all 1800 polls, so the
                // original confirmation exception is rethrown.
                throw e
            }
        }

        // Runs only once a ConfirmResponse was obtained, and passes its amount for this id.
        storage.updateBalance(id, confirmResult.amount)
    }
}
