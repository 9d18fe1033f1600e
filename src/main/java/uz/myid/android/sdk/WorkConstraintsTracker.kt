/*
 * Builds a network constraint controller from the connectivity system service. It also forwards
 * every tracked constraints state for a work spec to a listener, on a coroutine that runs on the
 * given dispatcher.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Job

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.impl.model.WorkSpec

val constraintsTrackerTag: String = Logger.tag("WorkConstraintsTracker")

val constraintsTimeoutMillis: Long = 1000L

fun createNetworkController(context: Context): NetworkConstraintController {
    val manager = context.getSystemService("connectivity") as ConnectivityManager
    return NetworkConstraintController(manager)
}

// Forwards every constraints state tracked for the spec to the listener until the returned job is cancelled
fun listen(
    tracker: ConstraintsTracker,
    spec: WorkSpec,
    dispatcher: TaskDispatcher,
    listener: ConstraintsStateListener,
): Job {
    val job = JobFactory.create()
    // The new job is part of the scope's context, so cancelling the returned job stops collection.
    CoroutineLauncher.launch(ScopeUtils.createScope(dispatcher + job)) {
        tracker.track(spec).collect { state ->
            listener.onConstraintsStateChanged(spec, state)
        }
    }
    return job
}
