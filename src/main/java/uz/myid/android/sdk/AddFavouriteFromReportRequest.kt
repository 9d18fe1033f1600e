package uz.myid.android.sdk

/**
 * Both fields are mutable; paymentId defaults to 0 and apiVersion to 1.
 */
data class AddFavouriteFromReportRequest(
    @JsonName(name = "payment_id") var paymentId: Long = 0,
    @JsonName(name = "api_version") var apiVersion: Int = 1,
)
