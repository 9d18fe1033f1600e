package uz.myid.android.sdk

/**
 * If no replenish method is given, "atto" is sent.
 */
internal data class CardReplenishRequest(
    @field:JsonName(name = "account_id") val accountId: Long,
    @field:JsonName(name = "card_replenish") val cardReplenish: String = "atto"
)
