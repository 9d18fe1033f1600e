package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import uz.click.evo.ui.reports.ReportsActivity

/**
 * Launches the activities that compose screens start for a result (card scan, preview, QR scan,
 * ...); one is created per activity and handed to the theme so screens can reach it.
 */
interface ActivityRouter {

    /** The main screen (the bottom tabs) as the only screen of the task; this one finishes. */
    fun openMain(activity: Activity) {
        activity.startActivity(
            ComposeNavigator.createRootIntent(activity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity.finish()
    }

    /** The payment reports over this screen. */
    fun openReports(activity: Activity) {
        activity.startActivity(ReportsActivity.accountIntent(activity))
    }

    /** A new support request under the given category (a SupportTopic ordinal). */
    fun openSupport(activity: Activity, categoryId: Int) {
        activity.startActivity(ComposeNavigator.createSupportWriteIntent(activity, categoryId))
    }
}
