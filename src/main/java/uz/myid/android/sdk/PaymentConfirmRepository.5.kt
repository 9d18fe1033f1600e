package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import java.math.BigDecimal
import org.json.JSONObject
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

// Applies request info, service, account, amount, parameter and form data from JSON payloads
// onto a payment request.
class PaymentConfirmRepository(
    private val config: LocalizationManager,
    private val converter: DataMapper,
    val moshi: Moshi
) : BaseRepository(), BarcodeQrRepository {

    fun applyRequestInfo(json: JSONObject, request: PaymentRequest) {
        request.requestInfo = InfoMessage(
            success = json.getInt("result") == 1,
            title = json.getString("title"),
            text = json.getString("text"),
            footer = json.getString("footer")
        )
    }

    fun applyService(json: JSONObject, request: PaymentRequest) {
        val serviceJson = json.get("service")
        val serviceMerchant = Moshi.Builder().addAdapter(BigDecimalAdapter()).build()
            .adapter(ServiceMerchantResponse::class.java)
            .fromJson(serviceJson.toString())
        // On a null parse this returns before applyForm, so the form is left unchanged.
        request.service = serviceMerchant?.parseToLocal(config.config.key) ?: return failure()
        applyForm(json, request)
    }

    fun applyForm(
        json: JSONObject,
        request: PaymentRequest
    ) {
        // A missing or JSON-null "form" leaves any earlier request.form in place.
        if (json.has("form") && !json.isNull("form")) {
            request.form = converter.toForm(json.getString("form"))
        }
    }

    fun applyParametersAndInfo(json: JSONObject, request: PaymentRequest) {
        val parameters = json.getJSONObject("parameters")
        val info = json.getString("info")
        val service = json.getString("service")
        request.parameter = converter.toParams(parameters)
        // "extra_parameters" is optional; without it, extraParameters keeps its earlier value.
        if (json.has("extra_parameters")) {
            val extraParameters = json.getJSONObject("extra_parameters")
            request.extraParameters = converter.toParams(extraParameters)
        }
        val moshi = Moshi.Builder().addAdapter(BigDecimalAdapter()).build()
        val paymentItemCode = JsonTypes.newParameterizedType(List::class.java, InfoItem::class.java)
        // A null parse returns early, but parameter and extraParameters are already set on the
        // request.
        request.info = moshi.adapter<List<InfoItem>>(paymentItemCode).fromJson(info) ?: return failure()
        request.service = moshi.adapter(ServiceConfig::class.java).fromJson(service) ?: return failure()
    }

    fun applyAccountAndAmount(
        json: JSONObject,
        request: PaymentRequest
    ) {
        request.accountId = json.getString("account_id")
        // Going through the double's string form keeps the short decimal, so 10.1 becomes
        // BigDecimal("10.1") and not the long binary expansion of 10.1.
        request.amount = BigDecimal(json.getDouble("amount").toString())
    }

    fun applyAccountId(
        json: JSONObject,
        request: PaymentRequest
    ) {
        // Here "account_id" is optional, while applyAccountAndAmount needs it.
        if (json.has("account_id")) {
            request.accountId = json.getString("account_id")
        }
        applyParametersAndInfo(json, request)
    }

    override suspend fun fetchPage(page: Long): CardReplenishResult<List<CardReplenishItem>> {
        val request = CardReplenishRequest(page)
        val type = JsonTypes.newParameterizedType(CardReplenishRequest::class.java)
        return sendRequest(moshi.adapter<CardReplenishRequest>(type).toJson(request))
    }
}
