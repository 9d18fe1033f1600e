/*
 * Moshi payload for an amount notification setting: amount may be null, but the enabled flag is
 * non-null.
 */
package uz.click.evo.data.remote.response.myhomeV2

import java.math.BigDecimal
import com.squareup.moshi.Json

data class MyHomeUpdateAmountNotificationResponse(
    @Json(name = "amount") val amount: BigDecimal?,
    @Json(name = "is_enabled") val isEnabled: Boolean,
)
