package uz.click.evo.ui.web

import kotlin.jvm.internal.AdaptedFunctionReference

import kotlin.coroutines.Continuation

// Reference to the non-suspending updateRatingChip, adapted for use as a suspending callback.
class RatingChipUpdater(activity: WebPartActivity) :
    AdaptedFunctionReference(
        2,
        activity,
        WebPartActivity::class.java,
        "updateRatingChip",
        "updateRatingChip(Ljava/lang/String;)V",
        4
    ), Function2<String, Continuation<Unit>, Any?> {
    /**
     * Each emitted string goes to updateRatingChip on the bound activity, along with the
     * continuation.
     */
    override fun invoke(value: String, continuation: Continuation<Unit>): Any? =
        (receiver as WebPartActivity).updateRatingChip(value, continuation)
}
