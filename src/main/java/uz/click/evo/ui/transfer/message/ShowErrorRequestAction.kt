package uz.click.evo.ui.transfer.message

import uz.myid.android.sdk.FunctionReference

/**
 * Bound to a TransferMessageActivity; arity 1 matches the single message.
 */
class ShowErrorRequestAction(boundReceiver: Any?) : FunctionReference(1, boundReceiver, TransferMessageActivity::class.java, "showErrorRequestDialog", "showErrorRequestDialog(Ljava/lang/String;)V", 0), Function1<String?, Unit> {

    /**
     * A null message is forwarded unchanged.
     */
    override fun invoke(message: String?) {
        TransferMessageActivity.showErrorRequestDialog(this.receiver as TransferMessageActivity, message)
    }
}
