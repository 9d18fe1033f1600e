package uz.myid.android.sdk

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/**
 * Reports a press (`true`) and the following release or cancellation (`false`)
 * of a pointer gesture to [callback], consuming the release.
 */
private class ScopeCollectorSuspend(private val callback: (Boolean) -> Unit) {
    suspend fun invokeWithScope(scope: AwaitPointerEventScope) {
        // A press already consumed by another handler still counts and reports true.
        scope.awaitFirstDown(requireUnconsumed = false)
        callback(true)
        val up = scope.waitForUpOrCancellation()
        // Also sent on cancellation, so the callback never stays in the pressed state.
        callback(false)
        // up is null when cancelled; only a real release gets consumed.
        up?.consume()
    }
}
