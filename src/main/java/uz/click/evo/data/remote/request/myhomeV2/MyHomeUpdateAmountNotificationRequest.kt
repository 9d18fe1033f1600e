package uz.click.evo.data.remote.request.myhomeV2

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * With only an id given, amount stays null and isEnabled defaults to true.
 */
data class MyHomeUpdateAmountNotificationRequest(
    @zaa(name = "id") val id: Long,
    @zaa(name = "amount") val amount: BigDecimal? = null,

    @zaa(name = "is_enabled") val isEnabled: Boolean = true,
)
