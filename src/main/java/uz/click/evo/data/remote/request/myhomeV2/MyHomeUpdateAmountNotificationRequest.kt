/*
 * Moshi request body for an amount notification picked by id; if omitted, amount stays null and
 * is_enabled defaults to true.
 */
package uz.click.evo.data.remote.request.myhomeV2

import java.math.BigDecimal
import com.squareup.moshi.Json

data class MyHomeUpdateAmountNotificationRequest(
    @Json(name = "id") val id: Long,
    @Json(name = "amount") val amount: BigDecimal? = null,

    @Json(name = "is_enabled") val isEnabled: Boolean = true,
)
