/*
 * Shows at most one context menu at a time. sendEvent wraps the request in an ActionChannel,
 * publishes it through Compose state so drawContextMenu can render it, and suspends until the
 * channel is closed. MutatorMutex cancels a request that is still waiting when a newer one
 * arrives. The finally block clears the state on close or on cancellation, so the menu disappears
 * either way.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.channels.Channel

class ContextMenuProvider(
    private val scope: @Composable (ContextMenuProvider.ActionChannel, ContextMenuDataProvider, () -> Unit) -> Unit
) : EventSink {

    private val mutex = MutatorMutex()

    private val menuState = mutableStateOf<ActionChannel?>(null)

    inner class ActionChannel(val provider: ContextMenuDataProvider) : ResourceHandle {
        // Rendezvous channel: close() only wakes a caller already suspended in awaitAction, and a
        // close before that has no effect.
        private val channel = Channel<Unit>()

        suspend fun awaitAction() {
            channel.receive()
        }

        override fun close() {
            channel.trySend(Unit)
        }
    }

    override suspend fun sendEvent(event: ContextMenuDataProvider) {
        val channel = ActionChannel(event)

        // A newer menu request cancels the one that is still showing.
        mutex.mutate {
            menuChannel = channel

            try {
                channel.awaitAction()
            } finally {
                menuChannel = null
            }
        }
    }

    @Composable
    fun drawContextMenu(content: () -> Unit) {
        // Draws nothing while no request is pending.
        val channel = menuChannel ?: return

        scope(channel, channel.provider, content)
    }

    fun close() {
        menuChannel?.close()
    }

    /**
     * Kept in Compose state so drawContextMenu recomposes whenever a menu opens or clears.
     */
    private var menuChannel: ActionChannel?
        get() = menuState.value
        set(value) {
            menuState.value = value
        }
}
