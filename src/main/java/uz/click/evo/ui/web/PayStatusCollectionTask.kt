/*
 * Feeds the activity's page events into a PayStatusCollector, suspending until that flow ends or
 * the coroutine is cancelled.
 */
package uz.click.evo.ui.web

import uz.myid.android.sdk.ToastSink

suspend fun collectPayStatus(
    activity: WebPartActivity,
    toastSink: ToastSink,
    formatArg: String,
) {
    activity.viewModel.pageEvents.collect(
        PayStatusCollector(
            toastSink,
            activity,
            formatArg
        )
    )
}
