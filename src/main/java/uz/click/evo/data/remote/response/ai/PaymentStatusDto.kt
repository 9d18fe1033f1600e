/*
 * Decodes a payment status object; payment_status, status_description, datetime and payment_report
 * are required, while payment_id and amount default to null.
 */
package uz.click.evo.data.remote.response.ai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentStatusDto(
    @SerialName("payment_status") val paymentStatus: Int,
    @SerialName("payment_id") val paymentId: Long? = null,
    @SerialName("status_description") val statusDescription: String,
    val datetime: Long,
    val amount: String? = null,
    @SerialName("payment_report") val paymentReport: PaymentReportDto
){
    /**
     * Mutable; stays UNKNOWN unless assigned after construction.
     */
    var widgetSource : WidgetSource = WidgetSource.UNKNOWN
}
