/*
 * Payment outcome record with a nullable id, a status and note, an exact BigDecimal amount, and an
 * optional service name and image, printed under the label ClickPassData.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class ClickPassEvent(
    val paymentId: Long?,
    val paymentStatus: String,
    val paymentStatusNote: String,
    val amount: BigDecimal,
    val serviceName: String?,
    val image: String?
) {
    override fun toString(): String =
        "ClickPassData(paymentId=$paymentId, paymentStatus=$paymentStatus, paymentStatusNote=$paymentStatusNote, amount=$amount, serviceName=$serviceName, image=$image)"
}
