package uz.click.evo.ui.web

import kotlin.jvm.internal.FunctionReferenceImpl


/**
 * Behaves like FinishActivityRef and finishes the activity it was built with.
 */
class FinishActivityAltRef(activity: WebPartActivity) :
    FunctionReferenceImpl(0, activity, WebPartActivity::class.java, "finish", "finish()V", 0),
    () -> Unit {
    override fun invoke() {
        (receiver as WebPartActivity).finish()
    }
}
