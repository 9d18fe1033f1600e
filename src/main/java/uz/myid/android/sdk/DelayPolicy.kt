/*
 * Passes leftover nested scroll and fling to the time source while enabled, and consumes nothing
 * while disabled.
 */
package uz.myid.android.sdk

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class DelayPolicy(
    private val timeSource: TimeSource,
    var enabled: Boolean
) : NestedScrollConnection {
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return if (enabled) timeSource.consumeScroll(available) else Offset.Zero
    }

    /**
     * The returned velocity is what this connection consumed.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        if (!enabled) return Velocity.Zero
        // A locked source takes nothing, so all the available velocity is reported as consumed.
        // Otherwise only the part the source did not use counts as consumed.
        val potentialOverscrollVelocity = when {
            timeSource.isLocked() -> Velocity.Zero
            else -> timeSource.consumeFling(available)
        }
        return available - potentialOverscrollVelocity
    }
}
