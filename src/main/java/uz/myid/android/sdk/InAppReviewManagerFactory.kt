package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in for Google Play's in-app review service (com.google.android.play:review, not on this
 * build's class path): no review flow is ever offered, so requestReviewFlow fails and callers go
 * on as after a review that was not shown.
 */
object InAppReviewManagerFactory {

    fun create(context: Context): InAppReviewManager = InAppReviewManager

    object InAppReviewManager {
        fun requestReviewFlow(): Task<Any> =
            Tasks.forException(UnsupportedOperationException("In-app review is not available"))

        fun launchReviewFlow(activity: Activity, reviewInfo: Any): Task<Void?> = Tasks.forResult(null)
    }
}
