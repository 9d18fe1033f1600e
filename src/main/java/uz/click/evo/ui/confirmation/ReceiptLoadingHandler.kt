package uz.click.evo.ui.confirmation

import uz.myid.android.sdk.FunctionReference

/**
 * Bound to notifyReceiptLoading; receiver must be a non-null ConfirmFragment.
 */
class ReceiptLoadingHandler(
    receiver: Any?
) : FunctionReference(
    1,
    receiver,
    ConfirmFragment::class.java,
    "notifyReceiptLoading",
    "notifyReceiptLoading(Z)V",
    0
), Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        (receiver as ConfirmFragment).notifyReceiptLoading(p1)
    }
}
