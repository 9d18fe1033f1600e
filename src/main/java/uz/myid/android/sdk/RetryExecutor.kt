/*
 * Runs an action repeatedly until its handler answers Done. It waits backoff.nextInterval between
 * tries and stops with RetryTimeoutException once the timer passes backoff.timeout; the outcome
 * comes back as a Result.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

internal class RetryExecutor<T>(
    val action: suspend () -> Result<T>,
    val resultHandler: suspend (T) -> RetryDecision,
    val backoff: PollingOptions,
    val timer: ElapsedTimer
) {

    // Repeats the action until the handler reports Done; any failure other than cancellation is returned as a failed Result.
    suspend fun execute(): Result<T> {
        // Cancellation is rethrown so that the caller's coroutine still stops.
        return runCatching {
            attempt(0)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * A failed action is thrown by getOrThrow and ends all retries. For example, handler answers
     * Retry, Retry, Done run the action three times with two delays.
     */
    private suspend fun attempt(currentAttempt: Int): T {
        val result = action().getOrThrow()
        return when (resultHandler(result)) {
            RetryDecision.Retry -> attemptWithTimeout(currentAttempt + 1)
            RetryDecision.Done -> result
        }
    }

    private suspend fun attemptWithTimeout(currentAttempt: Int): T {
        // The timeout is checked before the delay, so the last wait can end past the timeout
        // before the action runs again.
        if (timer.now() > backoff.timeout) {
            throw RetryTimeoutException("Timeout reached")
        }
        delay(backoff.nextInterval)
        return attempt(currentAttempt)
    }
}
