package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Defaults give status 0, empty notes and a zero amount; BigDecimal keeps the amount exact, and
 * payment, card and service fields may stay null.
 */
data class Payment(
    @field:JsonName(name = "status")
    var status: Int = 0,
    @field:JsonName(name = "status_note")
    var statusNote: String = "",
    @field:JsonName(name = "status_text")
    var statusText: String = "",
    @field:JsonName(name = "payment_id")
    var paymentId: String? = null,
    @field:JsonName(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,
    @field:JsonName(name = "pan_masked")
    var panMasked: String? = null,
    @field:JsonName(name = "service_name")
    var serviceName: String? = null,
    @field:JsonName(name = "service_image")
    var serviceImage: String? = null,
)
