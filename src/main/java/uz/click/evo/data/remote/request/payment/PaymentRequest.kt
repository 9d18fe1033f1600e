/*
 * Request body with service_id, account_id and a parameters map sent as a nested JSON object; no
 * field has a default, so callers must supply all three.
 */
package uz.click.evo.data.remote.request.payment

import java.util.HashMap

import com.squareup.moshi.Json

data class PaymentRequest(
    @field:Json(name = "service_id")
    val serviceId: Int,

    @field:Json(name = "account_id")
    val accountId: Long,

    @field:Json(name = "parameters")
    val parameters: HashMap<String, Any>,

)
