package uz.myid.android.sdk

import java.io.File

/**
 * The hands-free listener of the assistant chat (VoiceActivityRecorder, out of the build): it
 * records while voice activity is detected and hands over each utterance as a file.
 */
interface VadRecorder {
    fun getLevel(): Int

    fun start(
        onSpeechStart: () -> Unit,
        onSpeechEnd: (File?) -> Unit,
        onFailed: () -> Unit,
    )

    fun cancel()
}
