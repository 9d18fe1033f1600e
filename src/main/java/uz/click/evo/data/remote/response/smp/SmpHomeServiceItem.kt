package uz.click.evo.data.remote.response.smp

import java.math.BigDecimal

import uz.myid.android.sdk.zaa

/**
 * Balance is nullable, so a missing balance differs from zero, while id and serviceId default to
 * 0.
 */
data class SmpHomeServiceItem(
    @zaa(name = "id")
    val id: Int = 0,
    @zaa(name = "title")
    val title: String = "",
    @zaa(name = "icon")
    val icon: String = "",
    @zaa(name = "balance")
    val balance: BigDecimal? = null,
    @zaa(name = "service_id")
    val serviceId: Int = 0,
    @zaa(name = "account")
    val account: String = "",
    @zaa(name = "level")
    val level: String = "",
)
