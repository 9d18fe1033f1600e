/*
 * Holds one notification entry: client id, optional name and amount, image URL, and a mutable
 * status that starts at TYPING.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

internal data class RadarNotifyContent(
    val clientId: Long = 0L,
    val name: String? = "",
    val imgUrl: String = "",
    var amount: BigDecimal? = BigDecimal.ZERO,
    var status: MessageStatus = MessageStatus.TYPING
)
