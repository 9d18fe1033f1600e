package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * All fields have defaults, so an empty instance can be built and filled in later.
 */
data class TransferCardRequest(
    @JsonField(name = "account_id") var accountId: Long = 0L,
    @JsonField(name = "card_number") var cardNumber: String = "",
    @JsonField(name = "amount") var amount: BigDecimal = BigDecimal.ZERO,
)
