/*
 * JSON model of a monitoring amount and an enabled flag, with Moshi names.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json
import java.math.BigDecimal

data class Monitoring(
    @field:Json(name = "amount") var amount: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "enabled") var enabled: Boolean = false
)
