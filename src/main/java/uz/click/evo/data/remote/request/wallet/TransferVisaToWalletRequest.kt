package uz.click.evo.data.remote.request.wallet

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * Neither field has a default, so callers must always pass both.
 */
data class TransferVisaToWalletRequest(
        @zaa(name = "account_id")
    val accountId: Long,
        @zaa(name = "amount")
        val amount: BigDecimal
)
