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
    // The buffer of one lets tryEmit always succeed. A message that arrives while no screen
    // collects is dropped, so a screen that starts later does not show it again.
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
