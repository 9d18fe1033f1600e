package uz.myid.android.sdk

import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Tells [state] whether a phone or VoIP call is active, from the audio mode: on start, and on
 * every mode change while started (the mode listener exists from Android 12; before that only
 * the state at start is known).
 */
class CallTimeMonitor(
    private val audioManager: AudioManager,
    private val state: MutableStateFlow<Boolean?>
) {
    private var listener: Any? = null

    fun start() {
        update(audioManager.mode)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && listener == null) {
            listener = addModeListener()
        }
    }

    fun stop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (listener as? AudioManager.OnModeChangedListener)?.let {
                audioManager.removeOnModeChangedListener(it)
            }
        }
        listener = null
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun addModeListener(): AudioManager.OnModeChangedListener {
        val modeListener = AudioManager.OnModeChangedListener { mode -> update(mode) }
        audioManager.addOnModeChangedListener(Executor { it.run() }, modeListener)
        return modeListener
    }

    private fun update(mode: Int) {
        state.value = mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION
    }
}
