package uz.click.evo.data.remote.request.transfer

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * amount has no default, so callers must always supply an exact BigDecimal.
 */
data class TransferBetweenCardRequest(
    @zaa(name = "account_id_from")
    val accountIdFrom: Long = 0L,

    @zaa(name = "account_id_to")
    val accountIdTo: Long = 0L,

    @zaa(name = "amount")
    val amount: BigDecimal
)
