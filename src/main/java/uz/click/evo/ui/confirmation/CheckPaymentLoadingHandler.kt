package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl


/**
 * Bound to notifyCheckPaymentLoading; receiver must be a non-null ConfirmFragment instance.
 */
class CheckPaymentLoadingHandler(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConfirmFragment::class.java,
    "notifyCheckPaymentLoading",
    "notifyCheckPaymentLoading(Z)V",
    0
), Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        (receiver as ConfirmFragment).notifyCheckPaymentLoading(p1)
    }
}
