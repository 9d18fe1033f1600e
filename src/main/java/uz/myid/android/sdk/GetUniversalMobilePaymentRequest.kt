package uz.myid.android.sdk

/**
 * Request body for GetUniversalMobilePayment
 */
data class GetUniversalMobilePaymentRequest(
    @t3d(name = "phone_number")
    var phone: String = "",
    @t3d(name = "api_version")
    var apiVersion: Int = 1
)
