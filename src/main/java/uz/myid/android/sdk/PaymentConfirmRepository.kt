/*
 * Turns scanned barcode or QR data into a PaymentRequest4 by posting it to PaymentService,
 * handling any confirmation the server demands through a handler taken from the coroutine context,
 * and then parsing the JSON reply. loadBarcodeQr drives the flow: fetch gets the raw body, the
 * outer block allows one retry, applyTypeFields reads the type, and a when picks the apply
 * function that fills the type-specific fields. The apply functions share one JSONObject and one
 * mutable PaymentRequest4, and several chain: applyServiceFields and applyService end in
 * applyForm, while applyDetails and applyAccountId go through applyParametersAndInfo. Nested JSON
 * is decoded with the app's shared Moshi instance, and the converter turns JSON objects into maps
 * and form text into form details.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Types as JsonTypes
import com.app.basemodule.utils.lang.Lingver
import com.google.gson.Gson
import java.math.BigDecimal
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.await
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONException
import org.json.JSONObject
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.remote.request.payment.qrcode.QRCodeReaderRequest
import uz.click.evo.data.remote.response.indoor.IndoorServiceResponse
import uz.click.evo.data.remote.response.payment.confirm.RequestInfo
import uz.click.evo.data.remote.response.services.ServiceMerchantResponse
import uz.click.evo.data.remote.response.transfer.chat.TransferChatResponse
import uz.click.evo.data.remote.response.yandex.Info
import uz.click.evo.data.remote.servicies.PaymentService
import uz.click.evo.data.repository.PaymentRepositoryImpl
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext

/**
 * The BarcodeQrRepository: barcode.data (api_version 7) read into a PaymentRequest4 that
 * PaymentRouter.routeAction opens. The server is the app's PaymentService; its form and map readers
 * (PaymentRepositoryImpl.parseFormDetails, toMap) convert the form and the parameters.
 */
class PaymentConfirmRepository(
    val client: PaymentService,
    val converter: PaymentRepositoryImpl,
    apiClient: ConfirmationApi? = null
) : BaseRepository(apiClient), BarcodeQrRepository {

    override suspend fun loadBarcodeQr(qrData: String): BarcodeQrResult {
        // Loads the barcode data. When the server asks for a confirmation, it is collected through the
        // handler in the coroutine context and the request is sent again with the entered code.
        suspend fun fetch(): ResponseBody {
            try {
                val request = QRCodeReaderRequest(qrData, 7)
                return client.getBarcodeData(request).await()
            } catch (e: ConfirmationRequiredException) {
                // Without a ConfirmationContext in the caller's coroutine, the confirmation cannot
                // be shown, so the server's error code and message are rethrown as an
                // ApiResponseException.
                val handler = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                handler.requestConfirmation(e.request)
                // Polls the confirmation state every 500 ms
                repeat(1800) {
                    when (handler.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val api = confirmationApi()
                            // A missing code or trusted flag in the INPUTTED state ends the load
                            // with IllegalStateException instead of resending.
                            val code = handler.confirmCode ?: throw IllegalStateException()
                            val cacheEnabled = handler.trusted ?: throw IllegalStateException()
                            e.request.headers["confirm-code"] = code
                            // The header holds the negation of trusted: trusted = true sends
                            // "false", and trusted = false sends "true".
                            e.request.headers["Cache-Control"] = (!cacheEnabled).toString()
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            // confirm is awaited before resend. The resend repeats the original
                            // url and request id, adding the body (an empty JSON object when none
                            // was stored) and the headers set above.
                            api.confirm(code, e.request.url)
                            return api.resend(e.request.url, e.request.requestId, body, e.request.headers)
                        }

                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            // The handler already holds the retried reply, so it is wrapped as the
                            // body without another network call. A null reply becomes "{}", and
                            // the later type lookup on that fails.
                            return (handler.retryResponse ?: "{}").toResponseBody("application/json".toMediaTypeOrNull())
                        }

                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                throw e
            }
        }

        // Two attempts: a network failure or socket timeout on the first one is retried after a delay
        val response = run {
            var currentDelay = 2000L
            // Only ApiException4 and SocketTimeoutException lead to the delay and the second
            // fetch. Any other exception, including the confirmation exceptions, leaves
            // loadBarcodeQr at once.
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
            fetch()
        }

        // The body is read fully into one JSONObject. Every apply function below reads from this
        // object and writes into the same paymentRequest.
        val json = JSONObject(response.string())
        val paymentRequest = PaymentRequest4()
        // Must run before the when, because the branch is chosen from the type it sets.
        applyTypeFields(json, paymentRequest)

        // The type picks the field set. Types that are not listed have their "service" value
        // decoded by Gson as an untyped object.
        when(paymentRequest.type) {
            ActionType2.INDOOR -> applyServiceFields(json, paymentRequest)
            ActionType2.SERVICE -> applyService(json, paymentRequest)
            ActionType2.TRANSFER_ACCOUNT -> applyAccountAndAmount(json, paymentRequest)
            ActionType2.CHAT -> {
                applyTransferFields(json, paymentRequest)
            }

            ActionType2.PAYMENT_CONFIRM -> applyDetails(json, paymentRequest)
            ActionType2.REQUEST_INFO -> applyRequestInfo(json, paymentRequest)
            ActionType2.OPEN_LINK -> {
                paymentRequest.url = json.getString("url")
            }

            ActionType2.SUBSCRIPTION_CONFIRM -> applyAccountId(json, paymentRequest)
            ActionType2.MULTI_PAYMENT -> applyMultiPaymentServices(json, paymentRequest)
            else -> paymentRequest.service = Gson().fromJson(json.get("service").toString(), Any::class.java)
        }
        return paymentRequest
    }

    @Throws(JSONException::class)
    fun applyTypeFields(
        json: JSONObject,
        request: PaymentRequest4
    ) {
        // A missing "type" throws JSONException. A non-string value fails the cast. route_to and
        // default_card_permission are optional.
        request.type = ActionType2.fromValue(json["type"] as String)
        if (json.has("route_to")) {
            request.routeTo = json["route_to"] as String
        }
        if (json.has("default_card_permission")) {
            request.defaultCardPermission = json["default_card_permission"] as Boolean
        }
    }

    @Throws(JSONException::class)
    fun applyTransferFields(
        json: JSONObject,
        request: PaymentRequest4
    ) {
        val chat = json.getString("chat")
        // The amount goes through its double text form, so 1500 becomes BigDecimal("1500.0") with
        // scale 1, and numeric strings are accepted by getDouble.
        val amount = BigDecimal(json.getDouble("amount").toString())
        val moshi = AppServiceGenerator.appMoshi
        val chatAdapter = moshi.adapter(TransferChatResponse::class.java)
        request.amount = amount
        // The "chat" value is taken as JSON text. If Moshi yields null for it, the !! throws.
        val chatResponse: TransferChatResponse = chatAdapter.fromJson(chat)!!
        request.transferChat = TransferChat.wrapFromResponse(chatResponse)
    }

    @Throws(JSONException::class)
    fun applyServiceFields(
        json: JSONObject,
        request: PaymentRequest4
    ) {
        // "service" is required here and throws JSONException when absent, while "data" is
        // optional and skipped when null.
        val service = json["service"]
        if (json.has("data") && !json.isNull("data")) {
            val data = json.getJSONObject("data")
            request.data = converter.toMap(data)
        }
        val moshi = AppServiceGenerator.appMoshi
        val serviceResponse: IndoorServiceResponse = moshi.adapter(IndoorServiceResponse::class.java)
            .fromJson(service.toString())!!
        request.service = serviceResponse.toLocalObject()
        applyForm(json, request)
    }

    fun applyMultiPaymentServices(
        json: JSONObject,
        request: PaymentRequest4
    ) {
        val moshi = AppServiceGenerator.appMoshi
        // The whole reply is decoded as MultiPaymentQrResponse. A null result or a null services
        // list leaves an empty list rather than null.
        val multi: MultiPaymentQrResponse? =
            moshi.adapter(MultiPaymentQrResponse::class.java).fromJson(json.toString())
        request.multiPaymentServices = multi?.services?.map {
            it.toDto()
        } ?: listOf()
    }

    @Throws(JSONException::class)
    fun applyDetails(
        json: JSONObject,
        request: PaymentRequest4
    ) {
        // Confirmation details use the same required parameters, info and service fields as
        // subscription confirmation.
        applyParametersAndInfo(json, request)
    }

    fun applyRequestInfo(json: JSONObject, request: PaymentRequest4) {
        request.requestInfo = RequestInfo(
            isSuccessful = json.getInt("result") == 1,
            title = json.getString("title"),
            text = json.getString("text"),
            footer = json.getString("footer")
        )
    }

    fun applyService(json: JSONObject, request: PaymentRequest4) {
        val serviceJson = json.get("service")
        val serviceMerchant = AppServiceGenerator.appMoshi
            .adapter(ServiceMerchantResponse::class.java)
            .fromJson(serviceJson.toString())
        // The merchant is localised to the current app language. A null decode ends the load with
        // IllegalStateException.
        request.service = serviceMerchant?.parseToLocal(Lingver.LANGUAGE_CURRENT) ?: throw IllegalStateException()
        applyForm(json, request)
    }

    fun applyForm(
        json: JSONObject,
        request: PaymentRequest4
    ) {
        if (json.has("form") && !json.isNull("form")) {
            // A present, non-null form is handed over as JSON text and parsed as an online form.
            request.form = converter.parseFormDetails(json.getString("form"), isOffline = false)
        }
    }

    fun applyParametersAndInfo(json: JSONObject, request: PaymentRequest4) {
        // parameters, info and service are required. info and service are read as JSON text and
        // decoded by Moshi: info as a list of Info, and service as ServiceConfirm. A null decode
        // throws IllegalStateException.
        val parameters = json.getJSONObject("parameters")
        val info = json.getString("info")
        val service = json.getString("service")
        request.parameter = converter.toMap(parameters)
        // extra_parameters is optional, but once present it must be an object, so an explicit null
        // throws JSONException.
        if (json.has("extra_parameters")) {
            val extraParameters = json.getJSONObject("extra_parameters")
            request.extraParameters = converter.toMap(extraParameters)
        }
        val moshi = AppServiceGenerator.appMoshi
        val infoListType = JsonTypes.newParameterizedType(List::class.java, Info::class.java)
        request.info = moshi.adapter<List<Info>>(infoListType).fromJson(info) ?: throw IllegalStateException()
        request.service = moshi.adapter(ServiceConfirm::class.java).fromJson(service) ?: throw IllegalStateException()
    }

    fun applyAccountAndAmount(
        json: JSONObject,
        request: PaymentRequest4
    ) {
        // Both account_id and amount are required. The amount uses the same double-to-text
        // conversion as transfers.
        request.accountId = json.getString("account_id")
        request.amount = BigDecimal(json.getDouble("amount").toString())
    }

    fun applyAccountId(
        json: JSONObject,
        request: PaymentRequest4
    ) {
        // account_id is optional for subscriptions, unlike in applyAccountAndAmount, but the
        // parameters, info and service that follow are not.
        if (json.has("account_id")) {
            request.accountId = json.getString("account_id")
        }
        applyParametersAndInfo(json, request)
    }
}
