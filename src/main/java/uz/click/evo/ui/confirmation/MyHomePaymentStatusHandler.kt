package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl

import uz.myid.android.sdk.MyHomePaymentResponse

/**
 * Bound reference to showMyHomePaymentStatus; receiver must be a non-null ConfirmFragment or the
 * cast throws.
 */
class MyHomePaymentStatusHandler(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConfirmFragment::class.java,
    "showMyHomePaymentStatus",
    "showMyHomePaymentStatus(Luz/click/evo/data/remote/response/myhome/MyHomePaymentResponse;)V",
    0
), Function1<MyHomePaymentResponse, Unit> {
    override fun invoke(p1: MyHomePaymentResponse) {
        (receiver as ConfirmFragment).showMyHomePaymentStatus(p1)
    }
}
