/*
 * Request body whose payment_id has no default and must be given, while api_version defaults to 1.
 */
package uz.click.evo.data.remote.request.payment

import com.squareup.moshi.Json

data class RepeatPaymentRequest(
    @field:Json(name = "payment_id")
    val payment_id: Long,

    @field:Json(name = "api_version")
    var apiVersion: Int = 1

)
