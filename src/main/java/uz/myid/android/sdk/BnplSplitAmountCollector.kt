package uz.myid.android.sdk

import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes the amount of a successful split plan on, and reports an empty plan.
 */
internal class BnplSplitAmountCollector(
    private val onAmount: (BigDecimal) -> Unit,
    private val onClear: () -> Unit,
) : FlowCollector<BnplState> {

    override suspend fun emit(value: BnplState) {
        // A Success amount is converted to BigDecimal and an Empty state reports a clear. Every
        // other state reports nothing.
        when (value) {
            is BnplState.Success -> onAmount(BigDecimal(value.amount))
            BnplState.Empty -> onClear()
            else -> Unit
        }
    }
}
