package uz.myid.android.sdk

/**
 * apiVersion defaults to 1 and is mutable, unlike payment_id.
 */
data class RepeatPaymentRequest (@field:t3d(name = "payment_id") val payment_id: Long, @field:t3d(name = "api_version") var apiVersion: Int = 1)
