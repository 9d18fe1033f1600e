package uz.click.evo.ui.transfer.message

import java.math.BigDecimal
import uz.myid.android.sdk.FunctionReference

/**
 * Bound to a TransferMessageActivity; arity 1 matches the single amount.
 */
class ReturnAmountAction(boundReceiver: Any?) : FunctionReference(1, boundReceiver, TransferMessageActivity::class.java, "returnAmountToP2pScreen", "returnAmountToP2pScreen(Ljava/math/BigDecimal;)V", 0), Function1<BigDecimal?, Unit> {

    /**
     * A null amount is forwarded unchanged.
     */
    override fun invoke(amount: BigDecimal?) {
        TransferMessageActivity.returnAmountToP2pScreen(this.receiver as TransferMessageActivity, amount)
    }
}
