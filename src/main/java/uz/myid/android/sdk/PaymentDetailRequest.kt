package uz.myid.android.sdk

/**
 * Fields left null stay unset, and the date range can be set after construction.
 */
data class PaymentDetailRequest(
    @field:t3d(name = "payment_id")
    val paymentId: Long? = null,
    @field:t3d(name = "utrnno")
    val utrnno: String? = null,
    @field:t3d(name = "date_start")
    var dateStart: Long? = null,
    @field:t3d(name = "date_end")
    var dateEnd: Long? = null
)
