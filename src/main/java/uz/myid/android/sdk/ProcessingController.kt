/*
 * Counts down in one-second steps from a given number to 0 and publishes each value in a
 * StateFlow. start cancels any running countdown and begins a new one, and reset stops it at 0.
 * For example, start(3) emits 3, 2, 1, 0 over about three seconds.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Counts a restriction's remaining seconds down to 0 (IdentificationViewModel's RetryEvent). */
class ProcessingController(private val scope: CoroutineScope) {
    private val remaining = MutableStateFlow(0L)
    private var job: Job? = null

    val state = remaining.asStateFlow()

    /**
     * With a duration of 0 or less the loop never runs, and the value stays as given.
     */
    fun start(duration: Long) {
        job?.cancel()
        remaining.value = duration
        job = scope.launch {
            while (remaining.value > 0) {
                // The delay comes before the decrement, so the starting value shows for a full
                // second.
                delay(1000L)
                remaining.value = remaining.value - 1
            }
        }
    }

    fun reset() {
        job?.cancel()
        remaining.value = 0L
    }
}
