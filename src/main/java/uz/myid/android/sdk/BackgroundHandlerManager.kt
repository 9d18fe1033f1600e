package uz.myid.android.sdk

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the app is in the background and whether the PIN screen is due when it comes back. */
@Singleton
class BackgroundHandlerManager @Inject constructor() {
    /** True while the process is in the background. */
    val state = MutableStateFlow(false)
    val backgroundMode = MutableStateFlow(false)
    val pinInactive = MutableStateFlow(false)

    /** Stops asking for the PIN on return until the user signs in again. */
    fun pause() {
        pinInactive.value = true
    }

    fun setBackgroundMode(enabled: Boolean) {
        backgroundMode.value = enabled
    }

    fun setPinInactive(inactive: Boolean) {
        pinInactive.value = inactive
    }
}
