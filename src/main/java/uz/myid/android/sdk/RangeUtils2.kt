package uz.myid.android.sdk

object RangeUtils2 {

    /**
     * Helper method to construct a BalanceState2 range from two raw amounts.
     */
    internal fun rangeOf(from: Int, to: Int) =
        BalanceState2(
            BalanceValue.BalanceAmount.of(AmountFactory.of(from)),
            BalanceValue.BalanceAmount.of(AmountFactory.of(to))
        )

    /**
     * Compares by equality with EMPTY, not by inspecting the from or to amounts.
     */
    internal fun isEmpty(state: BalanceState2) = state == BalanceState2.EMPTY
}
