package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Wire keys come from JsonField, so renaming a property leaves its JSON key unchanged.
 */
data class P2PVisaRequest(
    @field:JsonField(name = "account_id")
    val accountId: Long,
    @field:JsonField(name = "amount")
    val amount: BigDecimal,
    @field:JsonField(name = "card_number")
    val cardNumber: String,
    @field:JsonField(name = "receiver_name")
    val receiverName: String,
    @field:JsonField(name = "source")
    val source: String
)
