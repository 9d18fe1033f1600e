/*
 * A chained builder that collects the settings for a VadSilero detector and passes them to its
 * constructor in build(). Each setter stores one value and returns the same builder.
 */
package com.renronor.vad.silero

import ai.onnxruntime.OrtException
import android.content.Context
import com.renronor.vad.silero.config.FrameSize
import com.renronor.vad.silero.config.Mode
import com.renronor.vad.silero.config.SampleRate
import java.io.IOException

/**
 * The private constructor means instances come only from builder().
 */
class Vad private constructor() {

    private lateinit var context: Context
    private lateinit var frameSize: FrameSize
    private lateinit var mode: Mode
    private var silenceDurationMs: Int = 0
    private lateinit var sampleRate: SampleRate
    private var speechDurationMs: Int = 0

    /**
     * Calling build before setting context, frame size, mode and sample rate throws, since those
     * fields are lateinit; both durations default to 0.
     */
    @Throws(OrtException::class, IOException::class)
    fun build(): VadSilero {
        return VadSilero(context, sampleRate, frameSize, mode, speechDurationMs, silenceDurationMs)
    }

    fun setContext(context: Context): Vad {
        // Keeps the application context when there is one, so the detector does not hold on to a
        // short-lived Activity.
        this.context = context.applicationContext ?: context
        return this
    }

    fun setFrameSize(frameSize: FrameSize): Vad {
        this.frameSize = frameSize
        return this
    }

    fun setMode(mode: Mode): Vad {
        this.mode = mode
        return this
    }

    fun setSampleRate(sampleRate: SampleRate): Vad {
        this.sampleRate = sampleRate
        return this
    }

    fun setSilenceDurationMs(silenceDurationMs: Int): Vad {
        this.silenceDurationMs = silenceDurationMs
        return this
    }

    fun setSpeechDurationMs(speechDurationMs: Int): Vad {
        this.speechDurationMs = speechDurationMs
        return this
    }

    companion object {
        @JvmStatic
        fun builder(): Vad {
            return Vad()
        }
    }
}
