package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl

import uz.myid.android.sdk.PaymentResponse

/**
 * Bound reference to showPaymentProcessDialog; receiver must be a non-null ConfirmFragment or the
 * cast throws.
 */
class PaymentProcessDialogHandler(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConfirmFragment::class.java,
    "showPaymentProcessDialog",
    "showPaymentProcessDialog(Luz/click/evo/data/remote/response/payment/PaymentResponse;)V",
    0
), Function1<PaymentResponse, Unit> {
    override fun invoke(p1: PaymentResponse) {
        (receiver as ConfirmFragment).showPaymentProcessDialog(p1)
    }
}
