package uz.click.evo.ui.transfer.message

import kotlin.jvm.internal.FunctionReferenceImpl


/**
 * Bound to a TransferMessageActivity; any other receiver fails the cast in invoke.
 */
class ReturnDebtAction(boundReceiver: Any?) : FunctionReferenceImpl(0, boundReceiver, TransferMessageActivity::class.java, "returnDebtToP2pScreen", "returnDebtToP2pScreen()V", 0), Function0<Unit> {

    override fun invoke() {
        TransferMessageActivity.returnDebtToP2pScreen(this.receiver as TransferMessageActivity)
    }
}
