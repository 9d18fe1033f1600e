/*
 * Suspends a coroutine for a given time. A Duration is rounded up to whole milliseconds, and
 * delayMillis asks the coroutine context for a Delay to schedule the resume. The dispatcher is
 * used when it implements Delay, and DefaultDelayProvider is used otherwise.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal suspend fun awaitResume(): Nothing = suspendCancellableCoroutine { }

internal suspend fun delayMillis(timeMillis: Long) {
    if (timeMillis <= 0) return
    // For Long.MAX_VALUE nothing is scheduled, so the coroutine stays suspended until it is
    // cancelled.
    suspendCancellableCoroutine<Unit> { cont ->
        if (timeMillis < Long.MAX_VALUE) {
            cont.context.getDelay().scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

suspend fun delay(duration: Duration) {
    delayMillis(duration.toMillisRoundedUp())
}

internal fun CoroutineContext.getDelay(): Delay =
    get(ContinuationInterceptor) as? Delay ?: DefaultDelayProvider.defaultDelay

// Positive durations are rounded up to whole milliseconds; others become 0.
internal fun Duration.toMillisRoundedUp(): Long = when (isPositive()) {
    // Adding 999_999 ns before truncating turns 1.5 ms (1_500_000 ns) into 2 ms, while exactly 2
    // ms stays 2.
    true -> plus(999_999L.toDuration(DurationUnit.NANOSECONDS)).inWholeMilliseconds
    false -> 0L
}
