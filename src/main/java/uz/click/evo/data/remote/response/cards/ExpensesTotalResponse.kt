package uz.click.evo.data.remote.response.cards

import java.math.BigDecimal

import uz.myid.android.sdk.zaa

/**
 * expense defaults to BigDecimal.ZERO rather than null, and BigDecimal keeps the amount exact.
 */
data class ExpensesTotalResponse(
    @zaa(name = "expense") var expense: BigDecimal = BigDecimal.ZERO
)
