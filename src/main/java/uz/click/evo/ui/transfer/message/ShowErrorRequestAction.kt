package uz.click.evo.ui.transfer.message

import kotlin.jvm.internal.FunctionReferenceImpl


/**
 * Bound to a TransferMessageActivity; arity 1 matches the single message.
 */
class ShowErrorRequestAction(boundReceiver: Any?) : FunctionReferenceImpl(1, boundReceiver, TransferMessageActivity::class.java, "showErrorRequestDialog", "showErrorRequestDialog(Ljava/lang/String;)V", 0), Function1<String?, Unit> {

    /**
     * A null message is forwarded unchanged.
     */
    override fun invoke(message: String?) {
        TransferMessageActivity.showErrorRequestDialog(this.receiver as TransferMessageActivity, message)
    }
}
