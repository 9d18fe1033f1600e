package uz.myid.android.sdk

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Hands the pushes received while the app runs to the open screen, which shows them as an
 * in-app notification.
 */
@Singleton
class PushMessageController @Inject constructor() {
    private val messages = MutableSharedFlow<NotificationItemForDialog>(extraBufferCapacity = 16)

    val pushMessages: SharedFlow<NotificationItemForDialog> get() = messages

    /** Offers a push to the screens; with no screen collecting it is dropped. */
    fun showNotification(item: NotificationItemForDialog) {
        messages.tryEmit(item)
    }
}
