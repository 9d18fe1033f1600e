package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/**
 * The toast session (the app's toast bus): [startSession] queues an access state to show, [events]
 * hands out the queued ones (null ends the current toast), [stopSession] dismisses the shown one,
 * [setPaused] counts the screens that show toasts.
 */
interface SessionController {

    val events: Flow<QueuedAccessEvent?>

    fun stopSession()

    fun setPaused(paused: Boolean)

    suspend fun startSession(event: AccessState, alignment: ToastAlignment)
}

/** One queued toast: the access state and the side of the screen it shows on. */
data class QueuedAccessEvent(val state: AccessState, val alignment: ToastAlignment)
