/*
 * Moshi-mapped item pairing a required Long id with a required BigDecimal amount under keys "id"
 * and "amount".
 */
package uz.click.evo.data.remote.request.myhomeV2

import java.math.BigDecimal
import com.squareup.moshi.Json

data class MyHomePaymentItem(
    @Json(name = "id")
    val id: Long,
    @Json(name = "amount")
    val amount: BigDecimal
)
