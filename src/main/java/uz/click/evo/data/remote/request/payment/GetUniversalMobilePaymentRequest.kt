package uz.click.evo.data.remote.request.payment

import uz.myid.android.sdk.zaa

/**
 * Phone defaults to an empty string and apiVersion to 1 if not supplied.
 */
data class GetUniversalMobilePaymentRequest(
    @field:zaa(name = "phone_number")
    var phone: String = "",

    @field:zaa(name = "api_version")
    var apiVersion: Int = 1
)
