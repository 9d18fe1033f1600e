/*
 * One service item linked to a home block through homeBlockId, with its level, title, account,
 * service id and balance.
 */
package uz.click.evo.data.local.entity.smp

import java.math.BigDecimal

data class SmpHomeServiceItemEntity(
    val itemId: String,
    val homeBlockId: Long,
    val level: String,
    val icon: String,
    val title: String,
    val balance: BigDecimal,
    val account: String,
    val serviceId: Int
)
