package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Request body for GetUniversalMobilePayment
 */
data class GetUniversalMobilePaymentRequest(
    @Json(name = "phone_number")
    var phone: String = "",
    @Json(name = "api_version")
    var apiVersion: Int = 1
)
