package uz.myid.android.sdk

/**
 * percent defaults to 0.0, but JSON can still set it to null.
 */
data class CashBackMeta(
    @field:JsonName(name = "percent") var percent: Double? = 0.0
)
