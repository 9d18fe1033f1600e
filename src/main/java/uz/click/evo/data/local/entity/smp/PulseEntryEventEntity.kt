/*
 * Event record with display text, icon, amount and deeplink; id defaults to 0, entryPointId to 1.
 */
package uz.click.evo.data.local.entity.smp

import java.math.BigDecimal

data class PulseEntryEventEntity(
    val id: Long = 0,
    val entryPointId: Long = 1L,
    val type: String,
    val title: String,
    val description: String,
    val icon: String,
    val amount: BigDecimal,
    val deeplink: String
)
