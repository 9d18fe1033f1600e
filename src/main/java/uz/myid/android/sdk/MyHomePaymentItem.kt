/*
 * Holds one payment's id and exact decimal amount, read from JSON by Moshi.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json
import java.math.BigDecimal

data class MyHomePaymentItem(
    @Json(name = "id") val id: Long,
    @Json(name = "amount") val amount: BigDecimal,
)
