/*
 * Fetches identification payment data over the API and turns the JSON reply into a
 * PaymentRequest4. confirmPayment makes a first call that swallows ApiException4 or
 * SocketTimeoutException, waits, then calls again and lets errors escape. Both calls go through
 * requestPaymentData, which hands a confirmation request to a handler from the coroutine context
 * and polls its status, which the handler's owner must move out of WAITING.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlin.reflect.typeOf
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class PaymentConfirmRepository(
    val client: PaymentApi,
    val config: LocalizationManager,
    val converter: DataMapper,
    val moshi: Moshi
) : BaseRepository(), BarcodeQrRepository {

    override suspend fun confirmPayment(): PaymentRequest4? {
        val data = run {
            var retryDelay = 2000L

            // One attempt that is retried after network errors, then a final attempt.
            repeat(1) {
                try {
                    // A successful first call leaves the run block at once, so the wait below only
                    // runs after a caught failure.
                    return@run requestPaymentData()
                } catch (e: ApiException4) {
                } catch (e: SocketTimeoutException) {
                }

                delay(retryDelay)
                // Doubles the wait with a 10 s ceiling, e.g. 2000 ms becomes 4000 ms.
                retryDelay = (retryDelay * 2.0).toLong().coerceAtMost(10000L)
            }

            requestPaymentData()
        }
        val pr = PaymentRequest4()
        // string() reads the body once; getString below throws JSONException when "type" is
        // absent.
        val q = JSONObject(data.string())
        pr.type = ActionType2.fromValue(q.getString("type"))

        // Only PAYMENT_CONFIRM fills service and parameter; any other type returns a request with
        // just its type set.
        when (pr.type) {
            ActionType2.PAYMENT_CONFIRM -> {
                val parameters = q.getJSONObject("parameters")

                val service = q.getString("service")

                val mj = Moshi.Builder()
                    .add(BigDecimalAdapter())
                    .build()

                val pmj = converter.jsonToMap(parameters)
                pr.service = mj.adapterFor<ServiceConfig>(typeOf<ServiceConfig>()).fromJson(service)
                    ?: throw IllegalStateException()

                pr.parameter = pmj
            }
            else -> {}
        }

        return pr
    }

    // Loads the payment data; when the server asks for a confirmation, waits for the user's
    // answer and repeats the request with the confirmation code.
    private suspend fun requestPaymentData(): ResponseBody {
        try {
            return client.getIdentificationPaymentData()
        } catch (e: ConfirmationRequiredException) {
            // Without a ConfirmationContext handler nothing can ask the user, so the error code
            // and message surface as ApiResponseException.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            handler.requestConfirmation(e.request)

            // Polls the confirmation state every 500 ms.
            repeat(1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val api = confirmationApi()
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val cacheFlag = handler.cacheFlag() ?: throw IllegalStateException()
                        e.request.headers["confirm-code"] = code
                        // The header carries the inverse of cacheFlag, e.g. a true flag sends
                        // "false".
                        e.request.headers["Cache-Control"] = (!cacheFlag).toString()
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        // The code is sent first, then the original request is replayed with the
                        // updated headers and a body defaulting to "{}".
                        api.sendConfirmCode(code, e.request.url)
                        val response = api.resend(e.request.url, e.request.requestId, body, e.request.headers)
                        return (response.string() ?: "{}")
                            .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = handler.retryResponse
                        return (json ?: "{}")
                            .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    // This is not a SocketTimeoutException, so confirmPayment does not retry on
                    // it.
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }

            // Reached only if the status stays WAITING for all 1800 polls, about 15 minutes, and
            // rethrows the original exception.
            throw e
        }
    }
}
