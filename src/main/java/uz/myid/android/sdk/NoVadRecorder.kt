package uz.myid.android.sdk

import java.io.File
import javax.inject.Inject

/**
 * Stand-in for a device: the voice-activity listener (VoiceActivityRecorder, which needs the Silero
 * model and its SpeechSession, stays out of the build). Listening fails at once, so the chat
 * shows that voice input is unavailable.
 */
class NoVadRecorder @Inject constructor() : VadRecorder {
    override fun getLevel(): Int = 0

    override fun start(onSpeechStart: () -> Unit, onSpeechEnd: (File?) -> Unit, onFailed: () -> Unit) {
        onFailed()
    }

    override fun cancel() = Unit
}
