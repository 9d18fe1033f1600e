/*
 * Loads the payment form for a scanned QR code and turns the server's JSON into a PaymentRequest2.
 * The request goes through PaymentApi. If the server answers that confirmation is required, the
 * ConfirmationContext handler in the coroutine context is asked for a code and its status is
 * polled. Then the request is confirmed and resent through confirmationApi(), or a response stored
 * by the handler is used. If the first attempt fails with ApiException4 or SocketTimeoutException,
 * one more attempt follows after 2 seconds. The resulting body is parsed, its service part is
 * decoded with Moshi and mapped with the configured key, and the optional form is converted by
 * ParamsConverter.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import uz.tbm.antifraudmobilesdk.network.model.ApiError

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

/**
 * Holds no mutable state of its own; each fetchServiceForm call builds its own request, Moshi
 * parser and PaymentRequest2.
 */
class PaymentConfirmRepository(
    private val api: PaymentApi,
    private val config: ConfigProvider,
    private val paramsConverter: ParamsConverter,
    private val jsonConverter: JsonConverter
) : BaseRepository(), BarcodeQrRepository {

    /**
     * Either returns a PaymentRequest2 of type SERVICE with service set, or throws; a failed
     * second attempt, a cancelled confirmation and an unusable payload all end in an exception.
     */
    override suspend fun fetchServiceForm(qrCode: String): PaymentRequest2 {
        // Two attempts: a network failure on the first one is retried after a delay
        val response: ResponseBody = run retry@{
            var currentDelay = 2000L
            repeat(1) {
                try {
                    // A successful call leaves the whole run block through the label, skipping the
                    // delay and the second attempt and handing the body straight to the parsing
                    // code.
                    return@retry try {
                        api.getUniversalMobilePaymentForm(GetUniversalMobilePaymentRequest(qrCode, 7))
                    } catch (e: ConfirmationRequiredException) {
                        // Confirmation needs a session in the coroutine context. Without one, the
                        // server's error code and message surface as ApiResponseException.
                        val session = coroutineContext[ConfirmationContext]?.handler
                            ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                        // The handler receives the server's pending request; its status,
                        // confirmCode and retry fields are then read back by the poll loop.
                        session.requestConfirmation(e.request)
                        // Poll the confirmation state every 500 ms, at most 1800 times
                        repeat(1800) {
                            // Each pass reads the status once: WAITING sleeps, and every other
                            // state returns or throws, so waiting lasts at most 1800 × 500 ms =
                            // 900 s.
                            when (session.status) {
                                ConfirmationStatus.WAITING -> delay(500)
                                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                                ConfirmationStatus.INPUTTED -> {
                                    val confirmApi = confirmationApi()
                                    val confirmCode = session.confirmCode ?: throw IllegalStateException()
                                    val requiresCode = session.requiresCode() ?: throw IllegalStateException()
                                    // The pending request's header map is changed in place so the
                                    // resent call carries the code; Cache-Control becomes "false"
                                    // when requiresCode() is true and "true" when it is false.
                                    e.request.headers["confirm-code"] = confirmCode
                                    e.request.headers["Cache-Control"] = (!requiresCode).toString()
                                    // A missing stored body is sent as an empty JSON object.
                                    val requestBody = (e.request.body ?: "{}")
                                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                    // The code is confirmed first, then the original request is
                                    // replayed to the same URL with its request id, and the
                                    // replay's text becomes the response.
                                    confirmApi.confirm(confirmCode, e.request.url)
                                    val result = confirmApi.resend(
                                        e.request.url,
                                        e.request.requestId,
                                        requestBody,
                                        e.request.headers
                                    )
                                    return@retry (result.string() ?: "{}")
                                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                }
                                // The handler has already retried the request itself; its stored
                                // text is used as the response, or "{}" when it holds none.
                                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                    val bodyString = session.retryResponse
                                    return@retry (bodyString ?: "{}")
                                        .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                }
                                // A retry error reported by the handler surfaces as
                                // ApiResponseException, and a retry timeout as a bare IOException.
                                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                            }
                        }
                        // Reached only after 1800 WAITING reads; the original confirmation
                        // exception is rethrown.
                        throw e
                    }
                } catch (e: ApiException4) {
                    // retried after the delay below
                } catch (e: SocketTimeoutException) {
                    // retried after the delay below
                }
                // Runs only after the first attempt was caught above, so the pause before the
                // second attempt is 2000 ms.
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            // The second and last attempt, with the same confirmation handling but no catch for
            // ApiException4 or SocketTimeoutException, so those now reach the caller.
            try {
                api.getUniversalMobilePaymentForm(GetUniversalMobilePaymentRequest(qrCode, 7))
            } catch (e: ConfirmationRequiredException) {
                val session = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                session.requestConfirmation(e.request)
                // Poll the confirmation state every 500 ms, at most 1800 times
                repeat(1800) {
                    when (session.status) {
                        ConfirmationStatus.WAITING -> delay(500)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val confirmApi = confirmationApi()
                            val confirmCode = session.confirmCode ?: throw IllegalStateException()
                            val requiresCode = session.requiresCode() ?: throw IllegalStateException()
                            e.request.headers["confirm-code"] = confirmCode
                            e.request.headers["Cache-Control"] = (!requiresCode).toString()
                            val requestBody = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            confirmApi.confirm(confirmCode, e.request.url)
                            val result = confirmApi.resend(
                                e.request.url,
                                e.request.requestId,
                                requestBody,
                                e.request.headers
                            )
                            return@retry (result.string() ?: "{}")
                                .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        }
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val bodyString = session.retryResponse
                            return@retry (bodyString ?: "{}")
                                .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                throw e
            }
        }

        val paymentRequest = PaymentRequest2()
        // The whole body is read as one JSON object; a body that is not an object makes the
        // JSONObject constructor throw JSONException.
        val responseBody = JSONObject(response.string())
        // The type field is mandatory; getString throws JSONException when it is absent.
        val actionType = ServiceActionType.fromValue(responseBody.getString("type"))
        paymentRequest.type = actionType
        // Only SERVICE is handled; any other type falls through to the exception at the end.
        if (actionType == ServiceActionType.SERVICE) {
            // getString also accepts a nested object and returns its JSON text, which Moshi then
            // parses.
            val service = responseBody.getString("service")
            // Decodes the service text into ServiceMerchantResponse with BigDecimalAdapter; a JSON
            // null yields null and ends in the exception below.
            val responseOnServiceMerchant = Moshi.Builder().add(BigDecimalAdapter()).build()
                .adapterForType(typeOf<ServiceMerchantResponse>())
                .fromJson(service) as ServiceMerchantResponse?
            if (responseOnServiceMerchant != null) {
                // The mapping uses the key from the current config; a null result is treated like
                // undecodable service data.
                val merchant = responseOnServiceMerchant.parseToLocal(config.getConfig().key)
                if (merchant != null) {
                    paymentRequest.service = merchant
                    // The form is optional: an absent key or a JSON null leaves form unset,
                    // otherwise its text is converted into editable parameters.
                    if (responseBody.has("form") && !responseBody.isNull("form")) {
                        paymentRequest.form = paramsConverter.convertParams(
                            responseBody.getString("form"),
                            readOnly = false
                        )
                    }
                    return paymentRequest
                }
            }
            // Service data that could not be decoded or mapped.
            throw IllegalStateException()
        }
        // Reached for every action type other than SERVICE.
        throw IllegalStateException("IllegalStateException")
    }
}
