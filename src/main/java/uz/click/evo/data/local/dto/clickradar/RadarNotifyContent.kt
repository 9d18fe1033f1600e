/*
 * Notification payload whose mutable amount and status default to zero and TYPING.
 */
package uz.click.evo.data.local.dto.clickradar

import java.math.BigDecimal

data class RadarNotifyContent(
    val clientId: Long = 0,
    val name: String? = "",
    val imgUrl: String = "",
    var amount: BigDecimal? = BigDecimal.ZERO,
    var status: NotifyStatus = NotifyStatus.TYPING,
)
