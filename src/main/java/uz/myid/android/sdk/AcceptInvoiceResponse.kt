/*
 * Moshi-mapped reply to accepting an invoice; each field has a default, so absent keys give empty
 * strings or zero.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class AcceptInvoiceResponse(
    @Json(name = "payment_id")
    var paymentId: String = "",

    @Json(name = "payment_status")
    var paymentStatus: Int = 0,

    @Json(name = "status_description")
    var statusDescription: String = ""
)
