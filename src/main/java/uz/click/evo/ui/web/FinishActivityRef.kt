package uz.click.evo.ui.web

import uz.myid.android.sdk.FunctionReferenceBase

/**
 * Bound no-argument callback that finishes the given activity.
 */
class FinishActivityRef(activity: WebPartActivity) :
    FunctionReferenceBase(0, activity, WebPartActivity::class.java, "finish", "finish()V", 0),
    () -> Unit {
    override fun invoke() {
        (receiver as WebPartActivity).finish()
    }
}
