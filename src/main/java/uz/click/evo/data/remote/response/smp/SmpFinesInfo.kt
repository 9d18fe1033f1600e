package uz.click.evo.data.remote.response.smp

import java.math.BigDecimal

import uz.myid.android.sdk.zaa

/**
 * Amounts stay null when absent, unlike count, which defaults to 0, so callers must tell a missing
 * amount from zero.
 */
data class SmpFinesInfo(
    @zaa(name = "title")
    val title: String? = null,
    @zaa(name = "icon")
    val icon: String = "",
    @zaa(name = "count")
    val count: Int = 0,
    @zaa(name = "amount")
    val amount: BigDecimal? = null,
    @zaa(name = "amount_with_discount")
    val amountWithDiscount: BigDecimal? = null,
    @zaa(name = "level")
    val level: String = "",
    @zaa(name = "deeplink")
    val deeplink: String = "",
    @zaa(name = "items")
    val items: List<SmpFineItem> = emptyList(),
)
