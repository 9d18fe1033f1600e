package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl

import uz.myid.android.sdk.PaymentItem

/**
 * Forwards the PaymentItem to openPaymentDetailsScreen; receiver must be a non-null
 * ConfirmFragment instance.
 */
class PaymentDetailsHandler(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConfirmFragment::class.java,
    "openPaymentDetailsScreen",
    "openPaymentDetailsScreen(Luz/click/evo/data/remote/response/report/PaymentItem;)V",
    0
), Function1<PaymentItem, Unit> {
    override fun invoke(p1: PaymentItem) {
        (receiver as ConfirmFragment).openPaymentDetailsScreen(p1)
    }
}
