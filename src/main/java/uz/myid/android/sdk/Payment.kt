/*
 * Payment record whose fields Moshi reads from JSON keys such as status_note, payment_id and
 * pan_masked, with amount held as BigDecimal.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * All properties are mutable and have defaults, so an empty instance with status 0 and amount zero
 * can be filled in later.
 */
data class Payment(
    @field:Json(name = "status")
    var status: Int = 0,
    @field:Json(name = "status_note")
    var statusNote: String = "",
    @field:Json(name = "status_text")
    var statusText: String = "",
    @field:Json(name = "payment_id")
    var paymentId: String? = null,
    @field:Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "pan_masked")
    var panMasked: String? = null,
    @field:Json(name = "service_name")
    var serviceName: String? = null,
    @field:Json(name = "service_image")
    var serviceImage: String? = null,
)
