package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity
import uz.click.evo.core.base.activity.CallTimeWarningDialog

private val CALL_WARNING_TAG = CallTimeWarningDialog::class.java.name

/** Shows the call-time warning over the activity, once: a warning already added is kept. */
fun showCallWarning(activity: FragmentActivity) {
    val fragmentManager = activity.supportFragmentManager
    if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(CALL_WARNING_TAG) != null) return
    CallTimeWarningDialog().show(fragmentManager, CALL_WARNING_TAG)
}

/** Removes the call-time warning if it is shown. */
fun hideCallWarning(activity: FragmentActivity) {
    val fragmentManager = activity.supportFragmentManager
    (fragmentManager.findFragmentByTag(CALL_WARNING_TAG) as? CallTimeWarningDialog)?.dismissAllowingStateLoss()
}
