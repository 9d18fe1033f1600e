package uz.myid.android.sdk

/**
 * Every field has a default, so a missing JSON key yields an empty string or zero.
 */
data class AcceptInvoiceResponse(
    @JsonName("payment_id")
    var paymentId: String = "",

    @JsonName("payment_status")
    var paymentStatus: Int = 0,

    @JsonName("status_description")
    var statusDescription: String = ""
)
