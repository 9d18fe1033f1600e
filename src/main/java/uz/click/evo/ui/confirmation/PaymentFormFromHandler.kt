/*
 * Forwards a nullable PaymentConfirmationActivity.PaymentSource to the receiver ConfirmFragment's
 * applyConfirmationType; null passes straight through, so that method decides what a missing
 * source means.
 */
package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl


class PaymentFormFromHandler(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConfirmFragment::class.java,
    "configurePaymentFormFrom",
    "configurePaymentFormFrom(Luz/click/evo/ui/confirmation/PaymentConfirmationActivity\$ConfirmationFrom;)V",
    0
), Function1<PaymentConfirmationActivity.PaymentSource?, Any?> {
    override fun invoke(p1: PaymentConfirmationActivity.PaymentSource?) {
        (receiver as ConfirmFragment).applyConfirmationType(p1)
    }
}
