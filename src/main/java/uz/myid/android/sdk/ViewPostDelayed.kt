package uz.myid.android.sdk

import android.view.View

/** Runs [action] on this view after [delayMs], on the view's own message queue. */
fun <T : View> T.postDelayedWithView(delayMs: Long, action: (T) -> Unit) {
    postDelayed({ action(this) }, delayMs)
}
