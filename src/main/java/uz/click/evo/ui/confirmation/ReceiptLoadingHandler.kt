/*
 * Passes a loading flag to the receiver ConfirmFragment's updateReceiptLoading, casting the
 * receiver to ConfirmFragment on every call.
 */
package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl


class ReceiptLoadingHandler(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConfirmFragment::class.java,
    "notifyReceiptLoading",
    "notifyReceiptLoading(Z)V",
    0
), Function1<Boolean, Any?> {
    override fun invoke(p1: Boolean) {
        (receiver as ConfirmFragment).updateReceiptLoading(p1)
    }
}
