/*
 * Gate that opens according to FeatureFlags and allows a balance state only when both balances
 * exceed 100; a balance that is not a BalanceAmount counts as Int.MAX_VALUE and so passes.
 */
package uz.myid.android.sdk

internal class LimitPolicy constructor(
    settings: LimitSettings,
) : ConsentGate {
    override fun isOpen(): Boolean {
        return FeatureFlags.isEnabled(null)
    }

    override fun allows(balanceState: BalanceState2): Boolean {
        val secondary = balanceState.secondaryBalance().let { if (it is BalanceValue.BalanceAmount) it.amount() else Int.MAX_VALUE }
        // The primary balance is only looked at once the secondary one passes
        return secondary > 100 &&
            balanceState.primaryBalance().let { if (it is BalanceValue.BalanceAmount) it.amount() else Int.MAX_VALUE } > 100
    }

    companion object
}
