/*
 * Holds what a scanned QR code resolves to. It is a mutable holder whose properties all have
 * defaults, so it can be created empty and filled in one field at a time.
 */
package uz.click.evo.data.remote.response.payment.qrcode

import java.math.BigDecimal
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.remote.response.yandex.Info
import uz.click.evo.data.remote.response.payment.confirm.RequestInfo
import uz.click.evo.data.remote.response.services.form.FormDetials
import uz.click.evo.data.enums.Type

/**
 * type starts as Type.NONE and service as a bare Any() rather than null, so neither is ever null;
 * every other property is nullable and starts as null.
 */
data class QRCodeReaderElement(
    var type: Type = Type.NONE,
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
    var defaultCardPermission: Boolean? = null
)
