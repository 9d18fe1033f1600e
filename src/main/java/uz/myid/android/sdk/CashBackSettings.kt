package uz.myid.android.sdk

/**
 * The nullable flags can still arrive as null despite their false defaults.
 */
data class CashBackSettings(
    @field:t3d(name = "type")
    var type: String = "",
    @field:t3d(name = "percent")
    var percent: Double = 0.0,
    @field:t3d(name = "is_click_card")
    var isClickCard: Boolean? = false,
    @field:t3d(name = "premium_cashback")
    var premiumCashback: Boolean? = false
)
