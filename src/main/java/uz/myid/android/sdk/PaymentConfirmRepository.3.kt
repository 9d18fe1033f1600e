package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import java.math.BigDecimal
import org.json.JSONException
import org.json.JSONObject
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

// Fills a payment request from parsed JSON: type, transfer, service, multi-payment services and details.
class PaymentConfirmRepository(
    val converter: DataMapper
): BaseRepository(), BarcodeQrRepository {

    @Throws(JSONException::class)
    fun applyTypeFields(
        `object`: JSONObject,
        request: PaymentRequest
    ) {
        // "type" is required and must be a string; the optional keys below fail only if present
        // with the wrong type.
        request.type = ActionType.fromValue(`object`["type"] as String)
        if (`object`.has("route_to")) {
            request.routeTo = `object`["route_to"] as String
        }
        if (`object`.has("default_card_permission")) {
            request.defaultCardPermission = `object`["default_card_permission"] as Boolean
        }
    }

    @Throws(JSONException::class)
    fun applyTransferFields(
        `object`: JSONObject,
        request: PaymentRequest
    ) {
        val chat = `object`.getString("chat")
        // Going through the double's string form keeps the short decimal, so 0.1 becomes
        // BigDecimal "0.1" rather than the long binary expansion of 0.1.
        val amount = BigDecimal(`object`.getDouble("amount").toString())
        val moshi = Moshi.Builder()
            .add(BigDecimalAdapter())
            .build()
        val chatAdapter = moshi.adapter(TransferChatResponse::class.java)
        // Amount is set before the chat is parsed, so a failure below leaves the request with the
        // new amount but the old chat.
        request.amount = amount
        // A null result from the adapter throws here instead of storing a null chat.
        val chatResponse: TransferChatResponse = chatAdapter.fromJson(chat)!!
        request.transferChat = TransferChat.wrapFromResponse(chatResponse)
    }

    @Throws(JSONException::class)
    fun applyServiceFields(
        `object`: JSONObject,
        request: PaymentRequest
    ) {
        val service = `object`["service"]
        // An absent or JSON-null "data" leaves request.data unchanged.
        if (`object`.has("data") && !`object`.isNull("data")) {
            val data = `object`.getJSONObject("data")
            request.data = converter.mapData(data)
        }
        val moshi = Moshi.Builder()
            .add(BigDecimalAdapter())
            .build()
        val serviceResponse: ServiceResponse = moshi.adapter(ServiceResponse::class.java)
            .fromJson(service.toString())!!
        request.service = serviceResponse.toLocalObject()!!
        fillServiceDetails(`object`, request)
    }

    fun applyMultiPaymentServices(
        `object`: JSONObject,
        request: PaymentRequest
    ) {
        val moshi = Moshi.Builder()
            .add(BigDecimalAdapter())
            .build()
        val multi: MultiPaymentQrResponse? =
            moshi.adapter(MultiPaymentQrResponse::class.java).fromJson(`object`.toString())
        // Missing services or a null parse give an empty list, never null.
        request.multiPaymentServices = multi?.services?.map {
            it.toDto()
        } ?: listOf()
    }

    @Throws(JSONException::class)
    fun applyDetails(
        `object`: JSONObject,
        request: PaymentRequest
    ) {
        fillDetails(`object`, request)
    }
}
