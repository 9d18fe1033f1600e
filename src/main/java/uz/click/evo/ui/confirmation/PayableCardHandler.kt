package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl


/**
 * Bound to configurePayableCard; receiver must be a non-null ConfirmFragment.
 */
class PayableCardHandler(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConfirmFragment::class.java,
    "configurePayableCard",
    "configurePayableCard(Z)V",
    0
), Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        (receiver as ConfirmFragment).configurePayableCard(p1)
    }
}
