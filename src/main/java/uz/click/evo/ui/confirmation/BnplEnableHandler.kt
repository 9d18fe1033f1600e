/*
 * Exposes ConfirmFragment.updateBnplCards as a three-argument function taking a list, a flag and a
 * continuation, for callers that expect the suspend calling convention.
 */
package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl

import kotlin.coroutines.Continuation

class BnplEnableHandler(
    receiver: Any?
) : FunctionReferenceImpl(
    3,
    receiver,
    ConfirmFragment::class.java,
    "configureBnplEnable",
    "configureBnplEnable(Ljava/util/List;Z)V",
    4
), Function3<List<*>, Boolean, Continuation<Unit>, Any?> {
    // Adapts the plain function to a suspend callback
    override fun invoke(p1: List<*>, p2: Boolean, p3: Continuation<Unit>): Any? {
        // The list is cast without a check, and returning Unit instead of suspending means the
        // call completes at once without touching the continuation.
        @Suppress("UNCHECKED_CAST")
        (receiver as ConfirmFragment).updateBnplCards(p1 as List<uz.myid.android.sdk.BnplDto>, p2)
        return Unit
    }
}
