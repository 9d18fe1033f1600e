package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * Wire keys come from Json, so renaming a property leaves its JSON key unchanged.
 */
data class P2PVisaRequest(
    @field:Json(name = "account_id")
    val accountId: Long,
    @field:Json(name = "amount")
    val amount: BigDecimal,
    @field:Json(name = "card_number")
    val cardNumber: String,
    @field:Json(name = "receiver_name")
    val receiverName: String,
    @field:Json(name = "source")
    val source: String
)
