/*
 * Passes a boolean to the receiver ConfirmFragment's setDetailsLoading, casting the receiver to
 * ConfirmFragment on every call.
 */
package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl


class DetailsLoadingHandler(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConfirmFragment::class.java,
    "notifyDetailsLoading",
    "notifyDetailsLoading(Z)V",
    0
), Function1<Boolean, Any?> {
    override fun invoke(p1: Boolean) {
        (receiver as ConfirmFragment).setDetailsLoading(p1)
    }
}
