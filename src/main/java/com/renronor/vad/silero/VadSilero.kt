package com.renronor.vad.silero

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtException
import ai.onnxruntime.OrtSession
import android.content.Context
import com.renronor.vad.silero.config.FrameSize
import com.renronor.vad.silero.config.Mode
import com.renronor.vad.silero.config.SampleRate
import com.renronor.vad.silero.utils.AudioUtils
import com.renronor.vad.silero.utils.TensorMap
import java.io.Closeable
import java.io.IOException
import java.nio.FloatBuffer
import java.nio.LongBuffer

/**
 * Silero voice activity detector on ONNX Runtime. Each frame is scored by the model; speech is
 * reported once the score passes the mode's threshold for speechDurationMs, and stays reported
 * until it stays under it for silenceDurationMs. The model is the app asset silero_vad.onnx.
 */
class VadSilero @Throws(OrtException::class, IOException::class) constructor(
    context: Context,
    val sampleRate: SampleRate,
    val frameSize: FrameSize,
    val mode: Mode,
    speechDurationMs: Int = 0,
    silenceDurationMs: Int = 0,
) : Closeable {

    private val env: OrtEnvironment = OrtEnvironment.getEnvironment()
    private val session: OrtSession =
        OrtSession.SessionOptions().use { options -> env.createSession(context.assets.open(MODEL_ASSET).use { it.readBytes() }, options) }

    private val speechFramesCount = AudioUtils.getFramesCount(sampleRate.value, frameSize.value, speechDurationMs)
    private val silenceFramesCount = AudioUtils.getFramesCount(sampleRate.value, frameSize.value, silenceDurationMs)

    /** The model's recurrent state, [2, 1, 128], carried from frame to frame. */
    private var state = Array(2) { Array(1) { FloatArray(128) } }
    private var speechFrames = 0
    private var silenceFrames = 0
    private var speaking = false

    private val threshold: Float
        get() = when (mode) {
            Mode.OFF -> 0f
            Mode.NORMAL -> 0.5f
            Mode.AGGRESSIVE -> 0.8f
            Mode.VERY_AGGRESSIVE -> 0.95f
        }

    fun isSpeech(audioData: ShortArray): Boolean = isContinuousSpeech(predict(AudioUtils.toFloatArray(audioData)))

    fun isSpeech(audioData: ByteArray): Boolean = isContinuousSpeech(predict(AudioUtils.toFloatArray(audioData)))

    fun isSpeech(audioData: FloatArray): Boolean = isContinuousSpeech(predict(audioData))

    /** Speech probability of one frame, 0..1. */
    @Throws(OrtException::class)
    fun predict(audio: FloatArray): Float {
        TensorMap<String, OnnxTensor>().use { inputs ->
            with(inputs) {
                "input" to OnnxTensor.createTensor(env, FloatBuffer.wrap(audio), longArrayOf(1, audio.size.toLong()))
                "state" to OnnxTensor.createTensor(env, state)
                "sr" to OnnxTensor.createTensor(env, LongBuffer.wrap(longArrayOf(sampleRate.value.toLong())), longArrayOf(1))
            }
            session.run(inputs).use { result ->
                @Suppress("UNCHECKED_CAST")
                val output = (result.get(0).value as Array<FloatArray>)[0][0]
                @Suppress("UNCHECKED_CAST")
                state = result.get(1).value as Array<Array<FloatArray>>
                return output
            }
        }
    }

    private fun isContinuousSpeech(probability: Float): Boolean {
        if (probability >= threshold) {
            silenceFrames = 0
            if (speechFrames < speechFramesCount) speechFrames++ else speaking = true
        } else {
            speechFrames = 0
            if (silenceFrames < silenceFramesCount) silenceFrames++ else speaking = false
        }
        return speaking
    }

    override fun close() {
        session.close()
    }

    private companion object {
        const val MODEL_ASSET = "silero_vad.onnx"
    }
}
