package uz.myid.android.sdk

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The toast the screen shows now ([current], null for none) and the user's dismissals
 * ([shouldShow]): ProvideToasts fills it from the toast session, ToastHost draws it.
 */
class ToastStore {

    var current: ToastData? by mutableStateOf(null)
        private set

    private val dismissals = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** Emits on each dismissal (true when swiped away). */
    val shouldShow: SharedFlow<Boolean> = dismissals

    fun setToast(toast: ToastData) {
        current = toast
    }

    /** Nothing to show until the session hands out the next toast. */
    fun setLoading() {
        current = null
    }

    fun dismiss(bySwipe: Boolean = false) {
        dismissals.tryEmit(bySwipe)
    }
}
