/*
 * Zero-argument click callback that reports its card and the state's isOnline value, read at click
 * time.
 */
package uz.myid.android.sdk

internal class ClickAction(
    private val onCardClick: (LoyaltyCard, Boolean) -> Unit,
    private val card: LoyaltyCard,
    private val state: ClickPassState
) : () -> Unit {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        onCardClick(card, state.isOnline)
    }

}
