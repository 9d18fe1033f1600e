package uz.myid.android.sdk

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

/**
 * Returns `true` when none of the current pointers has a pending change.
 */
val StateMachine.isSettled: Boolean get() = state.pointers.none { it.hasPending }

/**
 * Suspends until no pointer has a pending change, stepping with the given [action]
 * as long as the last step still reports one.
 */
suspend fun StateMachine.runUntilSettled(action: ActionMode = ActionMode.Final) {
    // Returns without taking any step when nothing is pending.
    if (isSettled) return
    do {
        // At least one step runs; the loop reads the pending flags of each step's result.
        val result = step(action)
    } while (result.pointers.any { it.hasPending })
}

/**
 * Runs [block] over and over while the calling coroutine is active, stepping until
 * [settled][StateMachine.isSettled] after each run.
 *
 * A [CancellationException] thrown by [block] is rethrown only when the calling coroutine
 * is no longer active; otherwise the machine is stepped until settled and the loop goes on.
 */
suspend fun ComposeViewHost.retryOnCancel(
    block: suspend StateMachine.() -> Unit
) {
    // Captured before executeBlock so the loop tests the caller's activity, not the inner
    // context's.
    val currentContext = coroutineContext
    executeBlock {
        while (currentContext.isActive) {
            try {
                block()
                runUntilSettled()
            } catch (e: CancellationException) {
                if (!currentContext.isActive) throw e
                runUntilSettled()
            }
        }
    }
}
