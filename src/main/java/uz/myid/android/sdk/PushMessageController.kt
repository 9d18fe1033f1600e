package uz.myid.android.sdk

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Hands the push messages that should show as in-app dialogs from the messaging service to the
 * open screens (BaseActivity2 collects [pushMessages] while started).
 */
class PushMessageController {
    // Keeps the latest message when nothing collects, so a message that arrives between two
    // screens is shown by the next one.
    private val messages = MutableSharedFlow<NotificationItemForDialog>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val pushMessages: SharedFlow<NotificationItemForDialog> = messages.asSharedFlow()

    fun showNotification(item: NotificationItemForDialog) {
        messages.tryEmit(item)
    }

    // The parsed push actions, for the screens that react to one kind (ClickPassViewModel).
    private val actions = MutableSharedFlow<Any>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun events(): SharedFlow<Any> = actions.asSharedFlow()

    fun process(action: Any) {
        actions.tryEmit(action)
    }
}
