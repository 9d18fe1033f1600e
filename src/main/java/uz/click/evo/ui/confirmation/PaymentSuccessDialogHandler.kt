/*
 * Passes a PaymentResponse to the receiver ConfirmFragment's showPaymentSuccessDialog; the
 * receiver is cast on every call, so it must stay a ConfirmFragment for the handler's whole life.
 */
package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl

import uz.click.evo.data.remote.response.payment.PaymentResponse

class PaymentSuccessDialogHandler(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConfirmFragment::class.java,
    "showPaymentSuccessDialog",
    "showPaymentSuccessDialog(Luz/click/evo/data/remote/response/payment/PaymentResponse;)V",
    0
), Function1<PaymentResponse, Any?> {
    override fun invoke(p1: PaymentResponse) {
        (receiver as ConfirmFragment).showPaymentSuccessDialog(p1)
    }
}
