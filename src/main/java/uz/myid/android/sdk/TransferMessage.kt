/*
 * A transfer notice made of lines of text and the amount transferred.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

class TransferMessage(
    val text: List<String>,
    @field:Json(name = "transfer_amount")val transferAmount: BigDecimal
)
