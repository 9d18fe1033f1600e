/*
 * Wraps a session host so that an action runs through session.mutate at user-input priority while
 * a busy flag is raised, and consumes every pointer of any dispatched event.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

abstract class BaseSessionController(
    val session: ActionHost,
    val block: (suspend CoroutineScope.() -> Unit)?,
    var state: Density
) {
    private var busy = false
    val isBusy: Boolean get() = busy
    val eventQueue = PointAccumulator()

    fun dispatchEvents(event: PointerEventInfo) {
        event.pointers.forEach {
            it.consume()
        }
    }

    suspend fun execute(action: suspend CoroutineScope.() -> Unit) {
        busy = true
        try {
            coroutineScope {
                session.mutate(MutatePriority.UserInput, action)
            }
        } finally {
            // The flag is reset even when the action throws or is cancelled.
            busy = false
        }
    }
}
