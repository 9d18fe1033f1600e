/*
 * Request body sending phone_number, empty by default, with api_version defaulting to 1.
 */
package uz.click.evo.data.remote.request.payment

import com.squareup.moshi.Json

data class GetUniversalMobilePaymentRequest(
    @field:Json(name = "phone_number")
    var phone: String = "",

    @field:Json(name = "api_version")
    var apiVersion: Int = 1
)
