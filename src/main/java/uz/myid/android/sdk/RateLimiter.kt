/*
 * Acts as a MonotonicFrameClock whose frames come from a BroadcastFrameClock, spaced to
 * currentRate frames per second. When awaiters arrive, update compares the nanoseconds since the
 * last frame with the rate's interval, then sends at once or delays the remainder on scope.
 * waitForResume raises the rate to maxRate while its continuation is suspended, and cancelling it
 * drops the rate back to minRate. lock guards lastResumeTime, currentRate and job, which these
 * coroutines touch concurrently.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.yield

internal class RateLimiter(
    private val scope: CoroutineScope,
    private val minRate: Int = 5,
    private val maxRate: Int = 20,
    private val timeout: Long = 5000,
    private val clock: () -> Long = System::nanoTime
) : MonotonicFrameClock {

    private val lock = Any()

    private var job: CancellableContinuation<Unit>? = null

    // Sends the next frame, throttled to the current rate, whenever new awaiters arrive
    private val timer =
        BroadcastFrameClock { update() }

    private var lastResumeTime = 0L
    private var currentRate = minRate

    /**
     * At rate 5 the interval is 200_000_000 ns. If 120 ms have passed, diff is 120_000_000, so it
     * waits (80_000_000)/1_000_000 = 80 ms and then sends a frame stamped with a fresh clock
     * reading. At rate 20 the interval is 50 ms.
     */
    private fun update() {
        val time = clock()
        val (diff, millis) = synchronized(lock) {
            currentRate.let { time - lastResumeTime to 1_000_000_000L / it }
        }
        scope.launch {
            if (diff >= millis) {
                yield()
                resumeAt(time)
            } else {
                delay((millis - diff)/ 1000_000)
                resumeAt(clock())
            }
        }
    }

    private fun resumeAt(time: Long) {
        timer.sendFrame(time)
        synchronized(lock) {
            lastResumeTime = time
        }
    }

    /**
     * Cancelling runs the invokeOnCancellation handler, which restores minRate and clears job.
     */
    fun cancelPending() {
        synchronized(lock) { job?.cancel() }
    }

    override suspend fun <T> withFrameNanos(block: (Long) -> T) = timer.withFrameNanos(block)

    suspend fun waitForResume() = lbp.e(timeout) {
            cancelPending()
            // The earlier wait is cancelled first, so only one continuation at a time holds
            // maxRate. Storing it in job lets a later call or cancelPending cancel it.
            suspendCancellableCoroutine<Unit> {
                synchronized(lock) {
                    currentRate = maxRate
                    job = it
                }
                it.invokeOnCancellation {
                    synchronized(lock) {
                        currentRate = minRate
                        job = null
                    }
                }
            }
        }

    companion object
}
