package uz.click.evo.ui.transfer.message

import kotlin.jvm.internal.FunctionReferenceImpl

import java.math.BigDecimal

/**
 * Bound to a TransferMessageActivity; arity 1 matches the single amount.
 */
class ReturnAmountAction(boundReceiver: Any?) : FunctionReferenceImpl(1, boundReceiver, TransferMessageActivity::class.java, "returnAmountToP2pScreen", "returnAmountToP2pScreen(Ljava/math/BigDecimal;)V", 0), Function1<BigDecimal?, Unit> {

    /**
     * A null amount is forwarded unchanged.
     */
    override fun invoke(amount: BigDecimal?) {
        TransferMessageActivity.returnAmountToP2pScreen(this.receiver as TransferMessageActivity, amount)
    }
}
