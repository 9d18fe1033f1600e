package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl


/**
 * Bound to notifyMyHomeLoading; receiver must be a non-null ConfirmFragment.
 */
class MyHomeLoadingHandler(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConfirmFragment::class.java,
    "notifyMyHomeLoading",
    "notifyMyHomeLoading(Z)V",
    0
), Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        (receiver as ConfirmFragment).notifyMyHomeLoading(p1)
    }
}
