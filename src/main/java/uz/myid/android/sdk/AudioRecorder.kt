package uz.myid.android.sdk

import java.io.File
import java.io.IOException

/** The microphone recorder of the assistant chat (VoiceRecorder): a clip to a file. */
interface AudioRecorder {
    fun getAmplitude(): Int

    fun cancel()

    @Throws(IOException::class)
    fun start(): File

    fun stop(): File?
}
