/*
 * Turns a stream of audio frames into WAV clips of detected speech. SpeechSession calls
 * processFrame with each frame. A Silero voice-activity detector labels each frame as speech or
 * not. When speech starts, the recent frames held back are written into a byte buffer as 16-bit
 * little-endian PCM, and later speech frames are added to it. The first non-speech frame after
 * that writes the buffer to a WAV file and passes the file to the end callback. Frames count only
 * after start has built a detector, and release clears the session, detector, buffers and
 * callbacks.
 */
package uz.myid.android.sdk

import android.content.Context
import com.renronor.vad.silero.Vad
import com.renronor.vad.silero.VadSilero
import com.renronor.vad.silero.config.FrameSize
import com.renronor.vad.silero.config.Mode
import com.renronor.vad.silero.config.SampleRate
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import kotlin.math.sqrt

internal class VoiceActivityRecorder(private val context: Context) : VoiceRecorder, SpeechSession.Listener {
    @Volatile
    private var vad: VadSilero? = null
    private val session = SpeechSession(this)
    private var onSpeechStart: (() -> Unit)? = null
    private var onSpeechEnd: ((File?) -> Unit)? = null
    /**
     * True from the frame where speech is detected until the next non-speech frame; only a
     * non-speech frame seen while this is true ends a clip.
     */
    private var speaking = false

    // Recent frames kept so a recording also holds the audio just before speech was detected.
    private val preRoll = ArrayDeque<ShortArray>(9)
    private val speechBuffer = ByteArrayOutputStream()

    @Volatile
    private var level = 0

    @Volatile
    private var quietUntilMillis = 0L

    override fun getLevel(): Int = level

    override fun start(
        onSpeechStart: () -> Unit,
        onSpeechEnd: (File?) -> Unit,
        onFailed: () -> Unit,
    ) {
        // Releasing first means a repeated start drops the earlier session, detector and buffered
        // audio before the new callbacks are stored.
        release()
        this.onSpeechStart = onSpeechStart
        this.onSpeechEnd = onSpeechEnd
        speaking = false
        speechBuffer.reset()
        preRoll.clear()
        val createdVad = createVadSilero()

        if (createdVad == null) {
            onFailed()
            return
        }

        vad = createdVad
        // Frames arriving in the first 500 ms after start are ignored entirely, so they affect
        // neither the level nor the pre-roll.
        quietUntilMillis = System.currentTimeMillis() + QUIET_AFTER_START_MILLIS

        val started = session.start(
            sampleRate = SAMPLE_RATE.value,
            frameSize = FRAME_SIZE.value,
        )

        // If the session can't start, the new detector is closed and cleared, so any stray frames
        // return early in processFrame.
        if (!started) {
            vad?.close()
            vad = null
            onFailed()
        }
    }

    override fun cancel() {
        release()
    }

    fun release() {
        session.stop()
        vad?.close()
        vad = null
        speaking = false
        level = 0
        speechBuffer.reset()
        preRoll.clear()
        onSpeechStart = null
        onSpeechEnd = null
    }

    override fun processFrame(frame: ShortArray) {
        if (System.currentTimeMillis() < quietUntilMillis) return
        val activeVad = vad ?: return
        level = computeRms(frame).toInt()
        // A copy is stored, so the buffered audio doesn't share the caller's array.
        preRoll.addLast(frame.copyOf())
        // This keeps at most 8 frames. At 512 samples per frame and 16 kHz that is 8 × 32 ms = 256
        // ms of audio before speech.
        if (preRoll.size > MAX_PRE_ROLL_FRAMES) preRoll.removeFirst()
        val isSpeech = activeVad.isSpeech(frame)

        if (isSpeech && !speaking) {
            speaking = true
            speechBuffer.reset()
            // The current frame is already the last pre-roll entry, so writing the deque includes
            // it and it is not appended a second time.
            preRoll.forEach { appendPcm(it, speechBuffer) }
            onSpeechStart?.invoke()
        } else if (isSpeech) {
            appendPcm(frame, speechBuffer)
        } else if (speaking) {
            speaking = false
            level = 0
            // The file is null if writing failed, and the callback receives that null.
            val file = saveWav(speechBuffer.toByteArray())
            onSpeechEnd?.invoke(file)
            speechBuffer.reset()
        }
    }

    /**
     * The builder is tried first and the constructor second. Null comes back only if both throw,
     * and start reports that through onFailed.
     */
    private fun createVadSilero(): VadSilero? {
        return try {
            Vad.builder()
                .setContext(context)
                .setSampleRate(SAMPLE_RATE)
                .setFrameSize(FRAME_SIZE)
                .setMode(MODE)
                .setSpeechDurationMs(SPEECH_DURATION_MILLIS)
                .setSilenceDurationMs(SILENCE_DURATION_MILLIS)
                .build()
        } catch (e: Exception) {
            try {
                VadSilero(
                    context,
                    SAMPLE_RATE,
                    FRAME_SIZE,
                    MODE,
                    SPEECH_DURATION_MILLIS,
                    SILENCE_DURATION_MILLIS,
                )
            } catch (e: Exception) {
                null
            }
        }
    }

    private fun computeRms(frame: ShortArray): Float {
        var sum = 0.0
        frame.forEach { value -> sum += value.toDouble() * value.toDouble() }
        // For example, samples of 1000 and -1000 give sqrt(2,000,000 / 2) = 1000. An empty frame
        // gives 0/0 = NaN, which becomes a level of 0.
        return sqrt(sum / frame.size).toFloat()
    }

    private fun saveWav(pcmData: ByteArray): File? = runCatching {
        val dir = File(context.cacheDir, "voice").apply { mkdirs() }
        val file = File.createTempFile("vad_${System.currentTimeMillis()}", ".wav", dir)
        BufferedOutputStream(file.outputStream()).use { output ->
            val channels = 1
            val bits = 16
            // 16000 samples/s × 1 channel × 2 bytes = 32000 bytes per second.
            val byteRate = SAMPLE_RATE.value * channels * bits / 8
            output.write("RIFF".toByteArray())
            // The RIFF size counts everything after this field: 4 bytes for "WAVE", 24 for the fmt
            // chunk, 8 for the data chunk header, then the PCM bytes.
            output.writeInt(36 + pcmData.size)
            output.write("WAVE".toByteArray())
            output.write("fmt ".toByteArray())
            output.writeInt(16)
            // Format code 1 marks uncompressed PCM.
            output.writeShort(1)
            output.writeShort(channels)
            output.writeInt(SAMPLE_RATE.value)
            output.writeInt(byteRate)
            // Block align: 2 bytes per sample frame for mono 16-bit audio.
            output.writeShort(channels * bits / 8)
            output.writeShort(bits)
            output.write("data".toByteArray())
            output.writeInt(pcmData.size)
            output.write(pcmData)
        }
        file
    }.getOrNull()

    private fun appendPcm(frame: ShortArray, buffer: ByteArrayOutputStream) {
        frame.forEach { sample ->
            buffer.write(sample.toInt() and 0xff)
            buffer.write((sample.toInt() shr 8) and 0xff)
        }
    }

    // Little-endian, as WAV headers require.
    private fun OutputStream.writeInt(value: Int) {
        write(value and 0xff)
        write((value shr 8) and 0xff)
        write((value shr 16) and 0xff)
        write((value shr 24) and 0xff)
    }

    private fun OutputStream.writeShort(value: Int) {
        write(value and 0xff)
        write((value shr 8) and 0xff)
    }

    private companion object {
        val SAMPLE_RATE = SampleRate.SAMPLE_RATE_16K
        val FRAME_SIZE = FrameSize.FRAME_SIZE_512
        val MODE = Mode.NORMAL
        const val MAX_PRE_ROLL_FRAMES = 8
        const val QUIET_AFTER_START_MILLIS = 500L
        const val SPEECH_DURATION_MILLIS = 150
        const val SILENCE_DURATION_MILLIS = 1_000
    }
}
