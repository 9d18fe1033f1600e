package uz.click.evo.ui.transfer.message

import kotlin.jvm.internal.FunctionReferenceImpl


/**
 * The receiver must be a TransferMessageActivity or invoke throws ClassCastException.
 */
class OpenRequestFundsAction(boundReceiver: Any?) : FunctionReferenceImpl(0, boundReceiver, TransferMessageActivity::class.java, "openRequestFundsDialog", "openRequestFundsDialog()V", 0), Function0<Unit> {

    override fun invoke() {
        TransferMessageActivity.openRequestFundsDialog(this.receiver as TransferMessageActivity)
    }
}
