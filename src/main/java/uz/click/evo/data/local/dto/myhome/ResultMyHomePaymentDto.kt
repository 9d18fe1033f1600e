/*
 * Holds the result of a payment: what was paid and for how much, its PaymentStatus, optional
 * receipt barcode data, a timestamp, and ad and analytics values. PaymentStatus must always be
 * given because it alone has no default.
 */
package uz.click.evo.data.local.dto.myhome

import java.math.BigDecimal
import uz.click.evo.utils.dialogs.PaymentStatus

class ResultMyHomePaymentDto(
    var paymentId: Long? = null,
    var name: String = "",
    var parameter: String = "",
    var amount: BigDecimal? = null,
    var image: String = "",
    var paymentDescription : String? = "",
    var paymentStatus: PaymentStatus,
    var ofdBarcodeData: String? = null,
    var ofbAvailable: Boolean = false,
    var datetime: Long? = null,
    var adUrl: String? = null,
    var adImage: String? = null,
    var analyticsVariable: String? = null,
    var analyticsViewVariable: String? = null
)
