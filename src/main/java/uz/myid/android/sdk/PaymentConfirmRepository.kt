package uz.myid.android.sdk

import com.squareup.moshi.Moshi


import com.google.gson.Gson
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext

class PaymentConfirmRepository(
    val client: PaymentApi,
    val config: ConfigProvider,
    val converter: ParamsConverter,
    val moshi: JsonClient,
    apiClient: ConfirmationApi
) : BaseRepository(apiClient), BarcodeQrRepository {

    override suspend fun sendRequest(qrData: String): PaymentRequest? {
        // Loads the barcode data. When the server asks for a confirmation, it is collected through the
        // handler in the coroutine context and the request is sent again with the entered code.
        suspend fun fetch(): ResponseBody {
            try {
                val request = QRCodeReaderRequest(qrData, 7)
                return client.getBarcodeData(request)
            } catch (e: ConfirmationRequiredException) {
                val handler = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
                handler.requestConfirmation(e.request)
                // Polls the confirmation state every 500 ms
                repeat(1800) {
                    when (handler.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val api = confirmationApi()
                            // An entered state must come with both a code and the cache choice set
                            // on the handler.
                            val code = handler.confirmCode ?: throw IllegalStateException()
                            val cacheEnabled = handler.cacheEnabled ?: throw IllegalStateException()
                            e.request.headers["confirm-code"] = code
                            // The header carries the inverted flag as "true" or "false", so an
                            // enabled cache sends "false".
                            e.request.headers["Cache-Control"] = (!cacheEnabled).toString()
                            // A request without a body is resent as an empty JSON object.
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(ResponseBody::class.java)
                            api.confirm(code, e.request.url)
                            val result = api.resend(e.request.url, e.request.requestId, body, e.request.headers)
                            return adapter.fromJson(result.string() ?: "{}") ?: throw IllegalStateException()
                        }

                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(ResponseBody::class.java)
                            // The handler already holds the response here, so no new request is
                            // sent.
                            return adapter.fromJson(handler.retryResponse ?: "{}") ?: throw IllegalStateException()
                        }

                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                        // A bare IOException is neither of the two types the outer retry catches,
                        // so it ends the call without a second attempt.
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                // After 1800 polls of 500 ms, about 15 minutes, with the state still waiting, the
                // original confirmation exception is rethrown.
                throw e
            }
        }

        // Two attempts: a network failure or socket timeout on the first one is retried after a delay
        val response = run {
            var currentDelay = 2000L
            repeat(1) {
                try {
                    return@run fetch()
                } catch (e: ApiException4) {
                    // retried below
                } catch (e: SocketTimeoutException) {
                    // retried below
                }
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            // Any failure on this second attempt propagates to the caller.
            fetch()
        }

        val obj = JSONObject(response.string())
        val paymentRequest = PaymentRequest()
        // The type must be set first, because the dispatch below depends on it.
        applyTypeFields(obj, paymentRequest)

        when(paymentRequest.type) {
            ActionType.INDOOR -> applyServiceFields(obj, paymentRequest)
            ActionType.SERVICE -> applyService(obj, paymentRequest)
            ActionType.TRANSFER_ACCOUNT -> applyAccountAndAmount(obj, paymentRequest)
            ActionType.CHAT -> {
                applyTransferFields(obj, paymentRequest)
            }

            ActionType.PAYMENT_CONFIRM -> applyDetails(obj, paymentRequest)
            ActionType.REQUEST_INFO -> applyRequestInfo(obj, paymentRequest)
            ActionType.OPEN_LINK -> {
                // getString throws if the "url" field is absent.
                paymentRequest.url = obj.getString("url")
            }

            ActionType.SUBSCRIPTION_CONFIRM -> applyAccountId(obj, paymentRequest)
            ActionType.MULTI_PAYMENT -> applyMultiPaymentServices(obj, paymentRequest)
            else -> paymentRequest.service = Gson().fromJson(obj.get("service").toString(), Any::class.java)
        }
        return paymentRequest
    }

}
