/*
 * Replays queued access toasts one at a time on the events flow, each followed by a null that
 * clears it. setPaused(true) raises a counter that lets the single loop job run, setPaused(false)
 * lowers it and cancels the job at zero, and stopSession closes the shown toast early.
 */
package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal class ToastQueue(private val scope: CoroutineScope) : SessionController {

    private var dismissals: Job? = null

    private val requests = Channel<QueuedAccessEvent?>(Channel.BUFFERED)
    override val events: Flow<QueuedAccessEvent?> = requests.receiveAsFlow()

    /**
     * Conflated, so several stopSession calls before the loop reads collapse into one dismissal.
     */
    private val dismissalChannel = Channel<Unit>(Channel.CONFLATED)

    private val queue = ArrayDeque<QueuedToast>()
    private val maxQueueSize = 3
    private val displayTime = 10_000L
    private val gapTime = 80L
    private val holdTime = 3_000L

    private val pendingCount: AtomicInteger = AtomicInteger(0)
    
    private fun hasPendingRequests(): Boolean = pendingCount.get() > 0

    override suspend fun startSession(event: AccessState, alignment: ToastAlignment) {

        // A fourth waiting toast evicts the oldest.
        if (queue.size >= maxQueueSize) queue.removeFirst()

        queue.addLast(QueuedToast(event, alignment, System.currentTimeMillis()))

        if (hasPendingRequests()) startQueueLoop()
    }

    override fun stopSession() {
        scope.launch { dismissalChannel.send(Unit) }
    }

    override fun setPaused(paused: Boolean) {
        if (paused) {
            // Only the change from zero starts the loop; further calls just raise the count.
            if (pendingCount.getAndIncrement() == 0) startQueueLoop()
        } else {
            pendingCount.updateAndGet { decrement(it) }
            if (pendingCount.get() == 0) {
                dismissals?.cancel()
            }
        }
    }

    private fun startQueueLoop() {
        if (!hasPendingRequests()) return
        if (dismissals?.isActive == true) return
        dismissals = scope.launch {
            while (queue.isNotEmpty()) {
                val toast = queue.removeFirst()

                val now = System.currentTimeMillis()
                // A toast queued at 1000 and reached at 11001 is 10001 ms old and is dropped
                // unshown.
                if (now - toast.timestamp > displayTime) continue

                delay(gapTime)

                // Drops a dismissal sent before this toast appeared so it cannot close the new
                // toast at once.
                dismissalChannel.tryReceive()

                requests.send(
                    QueuedAccessEvent(
                        state = toast.event,
                        alignment = toast.alignment
                    )
                )

                // Keep the toast shown until it is dismissed or the hold time runs out
                try {
                    withTimeoutOrNull(holdTime) {
                        dismissalChannel.receive()
                    }
                } finally {
                    // Runs even if the job is cancelled, so a shown toast still gets its clearing
                    // null.
                    withContext(NonCancellable) { requests.send(null) }
                }
            }
        }
    }

    data class QueuedToast(
        val event: AccessState,
        val alignment: ToastAlignment,
        val timestamp: Long
    )

    companion object {
        /**
         * Floors at zero so extra setPaused(false) calls cannot make the count negative.
         */
        fun decrement(i: Int): Int = if (i > 0) i - 1 else 0
    }
}
