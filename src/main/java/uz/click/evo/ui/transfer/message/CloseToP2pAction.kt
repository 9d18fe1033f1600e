package uz.click.evo.ui.transfer.message

import kotlin.jvm.internal.FunctionReferenceImpl


/**
 * The receiver must be a TransferMessageActivity or invoke throws ClassCastException.
 */
class CloseToP2pAction(boundReceiver: Any?) : FunctionReferenceImpl(0, boundReceiver, TransferMessageActivity::class.java, "closeToP2pScreen", "closeToP2pScreen()V", 0), Function0<Unit> {

    override fun invoke() {
        TransferMessageActivity.closeToP2pScreen(this.receiver as TransferMessageActivity)
    }
}
