package uz.click.evo.data.remote.response.smp

import java.math.BigDecimal

import uz.myid.android.sdk.zaa

/**
 * Unlike the other responses, amount here is never null and defaults to BigDecimal.ZERO.
 */
data class SmpImportantItem(
    @zaa(name = "title")
    val title: String = "",
    @zaa(name = "description")
    val description: String = "",
    @zaa(name = "level")
    val level: String = "",
    @zaa(name = "icon")
    val icon: String = "",
    @zaa(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @zaa(name = "deeplink")
    val deeplink: String = "",
)
