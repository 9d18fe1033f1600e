package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Puts a screen's fragment into its container. Written from its caller
 * (AddPassengerForAirTicketActivity).
 */
object FragmentNavigator {
    /** Replaces what the container shows with fragment, under tag. */
    fun showFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment, tag: String) {
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, tag)
            .commit()
    }
}
