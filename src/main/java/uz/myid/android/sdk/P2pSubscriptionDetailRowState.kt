package uz.myid.android.sdk

/**
 * One detail row: a titled value with an optional price unit, a tone (Primary by default) and an
 * auto-renew flag.
 */
data class P2pSubscriptionDetailRowState(
    val title: PlanDetailType,
    val value: String,
    val valueSuffix: PriceUnit? = null,
    val valueTone: TextTone = TextTone.Primary,
    val autoRenewStatus: Boolean? = null,
)
