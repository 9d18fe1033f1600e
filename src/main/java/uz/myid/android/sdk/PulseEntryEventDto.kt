/*
 * Immutable event record with a severity type, display text, icon, BigDecimal amount and deeplink.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class PulseEntryEventDto(
    val type: Severity3,
    val title: String,
    val description: String,
    val icon: String,
    val amount: BigDecimal,
    val deeplink: String
)
