/*
 * Holds one home decoded from JSON by Moshi; paymentDate and paymentAmount are nullable, so either
 * may be missing.
 */
package uz.click.evo.data.remote.response.myhome

import java.math.BigDecimal

import com.squareup.moshi.Json

data class MyHome(
    @field:Json(name = "id")
    var id: Long,
    @field:Json(name = "name")
    var name: String,
    @field:Json(name = "payment_date")
    var paymentDate: Long?,
    @field:Json(name = "payment_amount")
    var paymentAmount: BigDecimal?,
)
