/*
 * Holds one utility's identifiers, display fields and account, with an exact BigDecimal balance.
 */
package uz.click.evo.data.local.dto.smp

import java.math.BigDecimal

data class SmpUtilityDto(
    val id: String,
    val level: String,
    val icon: String,
    val title: String,
    val balance: BigDecimal,
    val account: String,
    val serviceId: Int
)
