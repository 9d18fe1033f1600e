package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl


/**
 * Bound to configurePaymentFormFrom; a null ConfirmationFrom is passed through unchanged. Receiver
 * must be a ConfirmFragment.
 */
class PaymentFormFromHandler(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConfirmFragment::class.java,
    "configurePaymentFormFrom",
    "configurePaymentFormFrom(Luz/click/evo/ui/confirmation/PaymentConfirmationActivity\$ConfirmationFrom;)V",
    0
), Function1<PaymentConfirmationActivity.ConfirmationFrom?, Unit> {
    override fun invoke(p1: PaymentConfirmationActivity.ConfirmationFrom?) {
        (receiver as ConfirmFragment).configurePaymentFormFrom(p1)
    }
}
