package uz.click.evo.ui.web

import uz.myid.android.sdk.FunctionReferenceBase

/**
 * Behaves like FinishActivityRef and finishes the activity it was built with.
 */
class FinishActivityAltRef(activity: WebPartActivity) :
    FunctionReferenceBase(0, activity, WebPartActivity::class.java, "finish", "finish()V", 0),
    () -> Unit {
    override fun invoke() {
        (receiver as WebPartActivity).finish()
    }
}
