package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * BigDecimal keeps the transfer amount exact, free of floating-point rounding.
 */
class TransferMessage(
    val text: List<String>,
    @field:t3d(name = "transfer_amount")val transferAmount: BigDecimal
)
