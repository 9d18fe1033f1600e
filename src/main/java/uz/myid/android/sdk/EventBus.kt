package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** App-wide events that screens react to while they are started (e.g. RefreshDebtsEvent). */
object EventBus {
    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    val events: SharedFlow<Any> = _events.asSharedFlow()

    fun send(event: Any) {
        _events.tryEmit(event)
    }
}

/** Asks the debt screen to load its debts again. */
object RefreshDebtsEvent
