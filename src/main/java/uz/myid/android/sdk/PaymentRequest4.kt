/*
 * Bundles the mutable fields of a payment action that is returned as a BarcodeQrResult. Every
 * property has a default, so an instance can be created empty and filled in field by field. The
 * data class supplies equals, hashCode and copy over all fifteen constructor properties.
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import uz.click.evo.data.remote.response.payment.confirm.RequestInfo
import uz.click.evo.data.remote.response.yandex.Info
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.remote.response.payment.MultiPaymentServiceDto
import uz.click.evo.data.remote.response.services.form.FormDetials

/**
 * service defaults to a bare Any() and multiPaymentServices to an empty list, so these two are
 * never null. Every other property starts as null or NONE.
 */
data class PaymentRequest4(
    var type: ActionType2 = ActionType2.NONE,
    var routeTo: String? = null,
    var service: Any = Any(),
    var form: FormDetials? = null,
    var accountId: String? = null,
    var amount: BigDecimal? = null,
    var transferChat: TransferChat? = null,
    var parameter: HashMap<String, Any>? = null,
    var info: List<Info>? = null,
    var extraParameters: HashMap<String, Any>? = null,
    var requestInfo: RequestInfo? = null,
    var url: String? = null,
    var data: HashMap<String, Any>? = null,
    var defaultCardPermission: Boolean? = null,
    var multiPaymentServices: List<MultiPaymentServiceDto> = listOf()
) : BarcodeQrResult {
    /**
     * Replaces the generated toString with one under its own label, listing all fifteen properties
     * in constructor order; a property added to the constructor must also be added here to show in
     * the output.
     */
    override fun toString(): String =
        "QRCodeReaderElement(type=$type, routeTo=$routeTo, service=$service, form=$form" +
            ", accountId=$accountId, amount=$amount, transferChat=$transferChat, parameter=" +
            "$parameter, info=$info, extraParameters=$extraParameters, requestInfo=$requestInfo" +
            ", url=$url, data=$data, defaultCardPermission=$defaultCardPermission" +
            ", multiPaymentServices=$multiPaymentServices)"
}
