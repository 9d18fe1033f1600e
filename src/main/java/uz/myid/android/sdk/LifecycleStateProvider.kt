package uz.myid.android.sdk

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.StateFlow

/**
 * A lifecycle observer that publishes a state while its owner runs: null until known, then
 * true or false (for the call-time observer: whether a call is active).
 */
interface LifecycleStateProvider : DefaultLifecycleObserver {
    val stateFlow: StateFlow<Boolean?>

    /** Starts observing the given lifecycle. */
    fun register(lifecycle: Lifecycle)
}
