package uz.myid.android.sdk

/**
 * A category tab of the big-cashback indoor screen: a server category (NORMAL) or the big-cashback
 * entry (BIG_CASHBACK). Written from its callers (CashbackAdapter, CashbackCategoryViewModel).
 */
data class CashbackItem(
    val id: Int = 0,
    val image: String? = "",
    val name: String = "",
    val priority: Int = 0,
    val status: Int = 0,
    val type: CashbackMode = CashbackMode.NORMAL
)
