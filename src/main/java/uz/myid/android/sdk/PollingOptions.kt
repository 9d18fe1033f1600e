/*
 * Holds the wait between polls and the overall polling timeout as Durations.
 */
package uz.myid.android.sdk

import kotlin.time.Duration

internal data class PollingOptions(
    val nextInterval: Duration,
    val timeout: Duration,
)
