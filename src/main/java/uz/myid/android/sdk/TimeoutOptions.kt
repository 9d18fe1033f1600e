/*
 * Groups the timeout durations and the clock, defaulting to 45, 5 and 5 seconds.
 */
package uz.myid.android.sdk

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

data class TimeoutOptions(
    val initialTimeout: Duration = 45.seconds,
    val additionalTime: Duration = 5.seconds,
    val idleTimeout: Duration = 5.seconds,
    val timeSource: TimeoutClock = TimeoutClock.Monotonic
)
