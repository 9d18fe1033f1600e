package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl


/**
 * Bound to configureSelectedCardInactive; receiver must be a non-null ConfirmFragment instance.
 */
class SelectedCardInactiveHandler(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConfirmFragment::class.java,
    "configureSelectedCardInactive",
    "configureSelectedCardInactive(Z)V",
    0
), Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        (receiver as ConfirmFragment).configureSelectedCardInactive(p1)
    }
}
