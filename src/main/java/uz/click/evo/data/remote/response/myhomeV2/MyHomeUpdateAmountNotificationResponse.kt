package uz.click.evo.data.remote.response.myhomeV2

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * Amount is nullable while isEnabled is declared non-null.
 */
data class MyHomeUpdateAmountNotificationResponse(
    @zaa(name = "amount") val amount: BigDecimal?,
    @zaa(name = "is_enabled") val isEnabled: Boolean,
)
