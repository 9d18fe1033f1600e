package uz.click.evo.ui.web

import kotlin.jvm.internal.FunctionReferenceImpl


/**
 * Bound no-argument callback that finishes the given activity.
 */
class FinishActivityRef(activity: WebPartActivity) :
    FunctionReferenceImpl(0, activity, WebPartActivity::class.java, "finish", "finish()V", 0),
    () -> Unit {
    override fun invoke() {
        (receiver as WebPartActivity).finish()
    }
}
