/*
 * Forwards a nullable PaymentProcessState to the receiver ConfirmFragment's
 * handlePaymentProcessState; a null state is passed on instead of being filtered, so the handler
 * must cope with it.
 */
package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl

import uz.myid.android.sdk.PaymentProcessState

class PaymentProcessHandler(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConfirmFragment::class.java,
    "configurePaymentProcess",
    "configurePaymentProcess(Luz/click/evo/ui/confirmation/model/PayProcessStates;)V",
    0
), Function1<PaymentProcessState?, Any?> {
    override fun invoke(p1: PaymentProcessState?) {
        (receiver as ConfirmFragment).handlePaymentProcessState(p1)
    }
}
