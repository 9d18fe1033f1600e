/*
 * Returns the screen to a loading state: progress shown, error view hidden, a page load tracked
 * from the activity's loadStartTime, then page state applied and the dialog marked as shown.
 */
package uz.click.evo.ui.web

import android.view.View
import uz.myid.android.sdk.delayNanos
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

// After a short pause, shows the page again and applies header and close icon visibility.
suspend fun refreshAfterDelay(
    activity: WebPartActivity,
    pageUrl: String,
) {
    delayNanos(500L)
    activity.binding.webProgress.show()
    activity.binding.errorView.hide()
    activity.viewModel.trackPageLoad(pageUrl, activity.loadStartTime)
    activity.binding.headerView.visibility =
        if (activity.viewModel.isHeaderVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    // The test is inverted compared with the header: isCrossHidden true gives GONE, while
    // isHeaderVisible true gives VISIBLE.
    activity.binding.crossIcon.visibility =
        if (activity.viewModel.isCrossHidden) {
            View.GONE
        } else {
            View.VISIBLE
        }
    activity.applyPageState()
    // Runs last, after the visibility and page state have been applied.
    activity.viewModel.markDialogShown()
}
