package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Installments availability header data.
 */
data class JitAvailableInstallmentsHeaderData(
    val title: String,
    val logo: String,
    val amount: BigDecimal,
    val cashbackAmount: Double,
)
